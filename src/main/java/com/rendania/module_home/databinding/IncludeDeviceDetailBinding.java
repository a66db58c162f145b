/*
 * Binds the include_device_detail layout, exposing its ConstraintLayout root and the two TextViews
 * vDetailName and vDetailValue. The inflate overloads build the tree and delegate to bind, which
 * requires both children and throws NullPointerException naming the first one it cannot find.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class IncludeDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vDetailName;

  @NonNull
  public final TextView vDetailValue;

  private IncludeDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vDetailName, @NonNull TextView vDetailValue) {
    this.rootView = rootView;
    this.vDetailName = vDetailName;
    this.vDetailValue = vDetailValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed: if vDetailName is absent, vDetailValue is never
    // searched and the message names vDetailName.
    missingId: {
      id = R.id.vDetailName;
      TextView vDetailName = ViewBindings.findChildViewById(rootView, id);
      if (vDetailName == null) {
        break missingId;
      }

      id = R.id.vDetailValue;
      TextView vDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (vDetailValue == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the view given to bind is not a ConstraintLayout.
      return new IncludeDeviceDetailBinding((ConstraintLayout) rootView, vDetailName,
          vDetailValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
