/*
 * Places the dialog's content in a CoordinatorLayout as a bottom sheet driven by
 * BottomSheetBehavior. Every setContentView variant goes through wrapInBottomSheet, which inflates
 * the container, attaches the behavior using the current cancelable and callback fields, and wires
 * the outside-touch area. onCreate stretches the window to full size, and onStart collapses the
 * sheet. setCancelable keeps the behavior's hideable flag in step with the cancelable field.
 */
package com.github.dormetix.chat.otherui.widget;


import account.CancelAccountClickListener;

import webdialog.DialogSheetCallback;
import webdialog.OutsideTouchListener;
import webdialog.SheetAccessibilityDelegate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.github.dormetix.chat.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class EChatBottomSheetDialog extends AppCompatDialog {

  public boolean dismissWithAnimation;
  public BottomSheetBehavior behavior;
  public FrameLayout container;
  public boolean cancelable;
  public boolean canceledOnTouchOutside;
  public boolean canceledOnTouchOutsideSet;
  public DialogSheetCallback bottomSheetCallback;


  /**
   * Both flags start true, so the sheet is hideable unless setCancelable(false) is called.
   */
  public EChatBottomSheetDialog(Context context, int theme) {
    super(context, theme);
    cancelable = true;
    canceledOnTouchOutside = true;
  }

  @Override
  public final void setContentView(int layoutResId) {
    super.setContentView(wrapInBottomSheet(layoutResId, null, null));
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(wrapInBottomSheet(0, view, null));
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(wrapInBottomSheet(0, view, params));
  }

  /**
   * Inflates a new container on each call and replaces the container and behavior fields. An
   * explicit view wins over layoutResId: the resource is inflated only when view is null, using
   * the coordinator for layout params without attaching to it.
   */
  public final FrameLayout wrapInBottomSheet(int layoutResId, View view,
      ViewGroup.LayoutParams params) {
    container =
        (FrameLayout) View.inflate(getContext(), R.layout.layout_design_bottom_sheet_dialog_echat, null);
    CoordinatorLayout coordinator = (CoordinatorLayout)container.findViewById(R.id.coordinator);
    if (layoutResId != 0 && view == null) {
      view = getLayoutInflater().inflate(layoutResId, coordinator, false);
    }
    FrameLayout bottomSheet = (FrameLayout) coordinator.findViewById(R.id.design_bottom_sheet);
    behavior = BottomSheetBehavior.from(bottomSheet);
    // bottomSheetCallback and cancelable are read at this point, so later changes to the callback
    // field do not reach this behavior.
    behavior.setBottomSheetCallback(bottomSheetCallback);
    behavior.setHideable(cancelable);
    if (params == null) {
      bottomSheet.addView(view);
    } else {
      bottomSheet.addView(view, params);
    }
    // We treat the CoordinatorLayout as outside the dialog though it is technically inside
    coordinator.findViewById(R.id.touch_outside)
        .setOnClickListener(new CancelAccountClickListener(this,3));
    // Handle accessibility events
    ViewCompat.setAccessibilityDelegate(bottomSheet, new SheetAccessibilityDelegate(this));
    bottomSheet.setOnTouchListener(new OutsideTouchListener());
    return container;

  }
 

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    if (window != null) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // The window is made full width and height regardless of the theme's dialog size.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    // behavior is null until setContentView has run. Otherwise each start, including a re-show,
    // resets the sheet to collapsed.
    if (behavior != null) {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Override
  public final void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    // The behavior is touched only when the value actually changes and the behavior exists.
    if (this.cancelable != cancelable) {
      this.cancelable = cancelable;
      if (behavior != null) {
        behavior.setHideable(cancelable);
      }
    }
  }
  @Override
  public final void setCanceledOnTouchOutside(boolean cancel) {
    super.setCanceledOnTouchOutside(cancel);
    // Enabling outside-touch cancel also forces the cancelable field true.
    // canceledOnTouchOutsideSet becomes true on every call, whatever the value.
    if (cancel && !cancelable) {
      cancelable = true;
    }
    canceledOnTouchOutside = cancel;
    canceledOnTouchOutsideSet = true;
  }
}
