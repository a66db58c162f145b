/*
 * Binds widget_mine_item, exposing two ImageViews and a TextView looked up by ID, plus the root
 * itself as rootLayout. bind requires image21, left_icon and left_text in that order. Only when
 * all three are found does it wrap them, with the root, in a binding.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;

public final class WidgetMineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image21;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  /**
   * The root view again under a public name; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private WidgetMineItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image21,
      @NonNull ImageView leftIcon, @NonNull TextView leftText,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.image21 = image21;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_mine_item, parent, false);
    // parent must be non-null here, because attachToParent true leads straight to addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image21;
      ImageView image21 = ViewBindings.findChildViewById(rootView, id);
      if (image21 == null) {
        break missingId;
      }

      // Searched only after image21 was found, so when both are missing the error names image21.
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // The root needs no search; it is cast only after all three children are found, so a missing
      // child is reported before a wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as rootLayout, so both fields hold the
      // same view.
      return new WidgetMineItemBinding((ConstraintLayout) rootView, image21, leftIcon, leftText,
          rootLayout);
    }
    // Worked case: if image21 is found but left_icon is not, id is R.id.left_icon here, left_text
    // is never looked up, and the exception names left_icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
