/*
 * Binds the activity_home_product_usage_others layout into typed fields: a CommonButton, a
 * CommonLengthEditText, a plain View, and a nested binding for an included title bar. Either
 * inflate overload inflates the layout resource and then delegates to bind. bind resolves the four
 * children in a fixed order and builds the instance through the private constructor. A single
 * absent child makes bind throw instead of returning a partly filled object, so every field of a
 * returned instance is set.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import com.rendania.upup.comm.edittext.CommonLengthEditText;

public final class ActivityHomeProductUsageOthersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnSubmit;

  @NonNull
  public final CommonLengthEditText etFeedback;

  /**
   * Typed only as View, so callers get no subclass-specific methods from this field.
   */
  @NonNull
  public final View homeDivider;

  /**
   * Holds the included title bar's binding, created in bind from the view under the include id.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityHomeProductUsageOthersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnSubmit, @NonNull CommonLengthEditText etFeedback,
      @NonNull View homeDivider, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.homeDivider = homeDivider;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeProductUsageOthersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the inflated root is returned unattached; when it is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityHomeProductUsageOthersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root is attached at most once, by the addView
    // below and not by the inflater.
    View root = inflater.inflate(R.layout.activity_home_product_usage_others, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeProductUsageOthersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_submit;
      CommonButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      CommonLengthEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // A missing divider aborts binding just as a missing button or field would, since every
      // lookup is required.
      id = R.id.home_divider;
      View homeDivider = ViewBindings.findChildViewById(rootView, id);
      if (homeDivider == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // This runs only after the include's root was found, so the title bar's bind never receives
      // null from this method.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // rootView is cast, not looked up, so a layout whose root is not a ConstraintLayout fails
      // with a ClassCastException instead of the missing-view exception.
      return new ActivityHomeProductUsageOthersBinding((ConstraintLayout) rootView, btnSubmit,
          etFeedback, homeDivider, binding_vTitleBar);
    }
    // The message carries the full resource name of the id held at the moment of the break, for
    // example the id of et_feedback when the button was found but the edit text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
