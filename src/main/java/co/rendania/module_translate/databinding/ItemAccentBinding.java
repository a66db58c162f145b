/*
 * Gives typed access to the item_accent views: a content container, a title, a choose icon and a
 * separator. inflate builds the hierarchy and bind validates it. Four child lookups must all
 * succeed, in order, before the private constructor stores them, and the first failure becomes a
 * NullPointerException naming that view's resource id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemAccentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root held in rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vChoose;

  /**
   * Typed as plain View, so a widget of any class carrying v_space_line satisfies the lookup.
   */
  @NonNull
  public final View vSpaceLine;

  private ItemAccentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull TextView tvTitle, @NonNull ImageView vChoose, @NonNull View vSpaceLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvTitle = tvTitle;
    this.vChoose = vChoose;
    this.vSpaceLine = vSpaceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's top view, which is what bind
    // expects to receive.
    View root = inflater.inflate(R_2.layout.item_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order cl_content, tv_title, vChoose, v_space_line. Only the first missing
    // one is reported; the rest are not searched.
    missingId: {
      id = R_2.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = R_2.id.v_space_line;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass, so a root that is not a
      // ConstraintLayout fails with ClassCastException here, not with the missing-view error.
      return new ItemAccentBinding((ConstraintLayout) rootView, clContent, tvTitle, vChoose,
          vSpaceLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
