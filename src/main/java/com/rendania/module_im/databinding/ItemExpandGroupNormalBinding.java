/*
 * Exposes the item_expand_group_normal layout: an ImageView and a TextView found inside the root,
 * plus the root LinearLayout itself under a second name. bind looks up the two children in order,
 * iv_label_group_normal first, and throws with the first absent id. Both inflate overloads end in
 * bind.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_im.R;

public final class ItemExpandGroupNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLabelGroupNormal;

  @NonNull
  public final TextView labelGroupNormal;

  @NonNull
  public final LinearLayout llLabelGroupNormal;

  private ItemExpandGroupNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLabelGroupNormal, @NonNull TextView labelGroupNormal,
      @NonNull LinearLayout llLabelGroupNormal) {
    this.rootView = rootView;
    this.ivLabelGroupNormal = ivLabelGroupNormal;
    this.labelGroupNormal = labelGroupNormal;
    this.llLabelGroupNormal = llLabelGroupNormal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandGroupNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandGroupNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expand_group_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandGroupNormalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If both children are missing, the error names iv_label_group_normal, since it is searched
    // first.
    missingId: {
      id = R.id.iv_label_group_normal;
      ImageView ivLabelGroupNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelGroupNormal == null) {
        break missingId;
      }

      id = R.id.label_group_normal;
      TextView labelGroupNormal = ViewBindings.findChildViewById(rootView, id);
      if (labelGroupNormal == null) {
        break missingId;
      }

      // Needs no lookup because it is the root, so getRoot() and llLabelGroupNormal return the
      // same view.
      LinearLayout llLabelGroupNormal = (LinearLayout) rootView;

      return new ItemExpandGroupNormalBinding((LinearLayout) rootView, ivLabelGroupNormal,
          labelGroupNormal, llLabelGroupNormal);
    }
    // Reached only by a break, so id holds the resource id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
