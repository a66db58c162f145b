/*
 * Gives typed access to the views of the item_offline_lan_available layout: a ConstraintLayout
 * root, a child ConstraintLayout, two TextViews, an ImageView and a plain View. Either inflate
 * overload inflates the layout and calls bind, which finds the five children by id in a fixed
 * order. bind throws a NullPointerException naming the first missing id, so a returned instance
 * never holds a null reference.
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

public final class ItemOfflineLanAvailableBinding implements ViewBinding {
  /**
   * No separate rootLayout field here; the root is reachable only through getRoot, and clContent
   * is a child, not the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public static ItemOfflineLanAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineLanAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R_2.layout.item_offline_lan_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * tvSubtitle and tvTitle are both TextViews, so swapping them in the call from bind would
   * compile and bind each to the other's view.
   */
  private ItemOfflineLanAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull ImageView vChoose, @NonNull View vSpaceLine) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vChoose = vChoose;
    this.vSpaceLine = vSpaceLine;
  }

  @NonNull
  public static ItemOfflineLanAvailableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found; checks
    // run cl_content, tv_subtitle, tv_title, vChoose, v_space_line.
    missingId: {
      id = R_2.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R_2.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      // The root is cast only here, after all five lookups, so a missing child is reported before
      // a root of the wrong type causes a ClassCastException.
      return new ItemOfflineLanAvailableBinding((ConstraintLayout) rootView, clContent, tvSubtitle,
          tvTitle, vChoose, vSpaceLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
