/*
 * Binds the widget_fish_card layout: the root, exposed both through getRoot and as the rootLayout
 * field, and three TextViews found by ID. bind casts the root first and then requires each text
 * view in order. If any is absent, it throws with that view's resource name.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class WidgetFishCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; it is the root made public, so callers can reach it as
   * a field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvFishNumber;

  @NonNull
  public final TextView tvFishText;

  @NonNull
  public final TextView vBottomText;

  private WidgetFishCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvFishNumber,
      @NonNull TextView tvFishText, @NonNull TextView vBottomText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvFishNumber = tvFishNumber;
    this.tvFishText = tvFishText;
    this.vBottomText = vBottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFishCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFishCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflater from returning the parent, so the view passed
    // to bind is always this layout's root.
    View root = inflater.inflate(R.layout.widget_fish_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFishCardBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing child can be reported.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, and only a full set of views reaches the return
    // inside it.
    missingId: {
      id = R.id.tvFishNumber;
      TextView tvFishNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFishNumber == null) {
        break missingId;
      }

      id = R.id.tvFishText;
      TextView tvFishText = ViewBindings.findChildViewById(rootView, id);
      if (tvFishText == null) {
        break missingId;
      }

      id = R.id.vBottomText;
      TextView vBottomText = ViewBindings.findChildViewById(rootView, id);
      if (vBottomText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object, cast twice.
      return new WidgetFishCardBinding((ConstraintLayout) rootView, rootLayout, tvFishNumber,
          tvFishText, vBottomText);
    }
    // Reached only after a break; id then holds the first of tvFishNumber, tvFishText and
    // vBottomText whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
