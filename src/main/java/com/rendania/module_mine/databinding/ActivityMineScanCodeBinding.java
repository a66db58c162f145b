/*
 * Ties the scan-code screen layout to typed fields: a scan view, cancel and continue buttons, a
 * confirm layout, an image and an included title bar. inflate builds the view tree and passes it
 * to bind. bind looks up each child by ID in a fixed order and stops at the first one that is
 * absent, throwing an exception that names that ID's resource. If all six are found, they are
 * stored with the root view.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

import me.devilsen.czxing.view.ScanView;

public final class ActivityMineScanCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScanView mScanView;

  @NonNull
  public final CommonButton vCancelBtn;

  @NonNull
  public final ConstraintLayout vConfirmLayout;

  @NonNull
  public final CommonButton vContinueBtn;

  @NonNull
  public final ImageView vImageComputer;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMineScanCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScanView mScanView, @NonNull CommonButton vCancelBtn,
      @NonNull ConstraintLayout vConfirmLayout, @NonNull CommonButton vContinueBtn,
      @NonNull ImageView vImageComputer, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.mScanView = mScanView;
    this.vCancelBtn = vCancelBtn;
    this.vConfirmLayout = vConfirmLayout;
    this.vContinueBtn = vContinueBtn;
    this.vImageComputer = vImageComputer;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, and the view
    // is added separately below; when attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.activity_mine_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's ID. For example, if vContinueBtn is absent, id is
    // R.id.vContinueBtn and the image and title bar lookups are skipped.
    missingId: {
      id = R.id.mScanView;
      ScanView mScanView = ViewBindings.findChildViewById(rootView, id);
      if (mScanView == null) {
        break missingId;
      }

      id = R.id.vCancelBtn;
      CommonButton vCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (vCancelBtn == null) {
        break missingId;
      }

      id = R.id.vConfirmLayout;
      ConstraintLayout vConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmLayout == null) {
        break missingId;
      }

      id = R.id.vContinueBtn;
      CommonButton vContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (vContinueBtn == null) {
        break missingId;
      }

      id = R.id.vImageComputer;
      ImageView vImageComputer = ViewBindings.findChildViewById(rootView, id);
      if (vImageComputer == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so it is wrapped in its own binding and is not stored
      // as a plain View.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException.
      return new ActivityMineScanCodeBinding((ConstraintLayout) rootView, mScanView, vCancelBtn,
          vConfirmLayout, vContinueBtn, vImageComputer, binding_vTitleBar);
    }
    // Reached only through a break, so the message names the first required view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
