/*
 * Wraps the views of layout_device_list_m_series in one object whose public final fields give
 * typed access to seventeen child views plus the root. Both inflate overloads inflate the layout
 * and pass the result to bind, so every instance is built by bind. bind looks up each child in a
 * fixed order and returns an instance only when all are present. If any is absent, it throws
 * before an object exists. The fields never change after construction, so a caller can keep the
 * binding for as long as it keeps the inflated views.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

public final class LayoutDeviceListMSeriesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received as its argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnGoToSettings;

  @NonNull
  public final CommonButton btnLastStep;

  @NonNull
  public final CommonButton btnNextStep;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final ImageView ivGoToSettings;

  /**
   * Looked up in bind under R.id.lf_open_box. This is the only lookup here whose id spelling
   * differs from its field name.
   */
  @NonNull
  public final FrameLayout lfOpenBox;

  @NonNull
  public final ConstraintLayout llDeviceList;

  @NonNull
  public final ConstraintLayout llGoToSettings;

  @NonNull
  public final ConstraintLayout llOpenBox;

  /**
   * Declared as a plain View, so only View members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final View llTopSpace;

  @NonNull
  public final TextView tvGoToSettings;

  @NonNull
  public final TextView tvOpenBox;

  @NonNull
  public final TextView tvQuestion12;

  @NonNull
  public final TextView tvQuestion3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Typed as TextView. bind's assignment would fail with a ClassCastException if the view under
   * this id were of another class.
   */
  @NonNull
  public final TextView vSpaceBottom;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private LayoutDeviceListMSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnGoToSettings, @NonNull CommonButton btnLastStep,
      @NonNull CommonButton btnNextStep, @NonNull CommonButton continueBtn,
      @NonNull ImageView ivGoToSettings, @NonNull FrameLayout lfOpenBox,
      @NonNull ConstraintLayout llDeviceList, @NonNull ConstraintLayout llGoToSettings,
      @NonNull ConstraintLayout llOpenBox, @NonNull View llTopSpace,
      @NonNull TextView tvGoToSettings, @NonNull TextView tvOpenBox,
      @NonNull TextView tvQuestion12, @NonNull TextView tvQuestion3, @NonNull TextView tvTitle,
      @NonNull RecyclerView vRecycleView, @NonNull TextView vSpaceBottom) {
    this.rootView = rootView;
    this.btnGoToSettings = btnGoToSettings;
    this.btnLastStep = btnLastStep;
    this.btnNextStep = btnNextStep;
    this.continueBtn = continueBtn;
    this.ivGoToSettings = ivGoToSettings;
    this.lfOpenBox = lfOpenBox;
    this.llDeviceList = llDeviceList;
    this.llGoToSettings = llGoToSettings;
    this.llOpenBox = llOpenBox;
    this.llTopSpace = llTopSpace;
    this.tvGoToSettings = tvGoToSettings;
    this.tvOpenBox = tvOpenBox;
    this.tvQuestion12 = tvQuestion12;
    this.tvQuestion3 = tvQuestion3;
    this.tvTitle = tvTitle;
    this.vRecycleView = vRecycleView;
    this.vSpaceBottom = vSpaceBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListMSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent-derived layout params and
    // stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceListMSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent shape the root's layout params
    // while the next step alone decides attachment, so the root is added at most once.
    View root = inflater.inflate(R.layout.layout_device_list_m_series, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and it dereferences parent, so that flag needs a
      // non-null parent.
      parent.addView(root);
    }
    // Sharing bind means an inflated layout that lacks a required child fails exactly as a
    // hand-supplied view would.
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceListMSeriesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every null lookup breaks out of this labeled block to the error path below it. The block
    // ends in a return, so control reaches that path only through a break.
    missingId: {
      id = R.id.btnGoToSettings;
      // Lookups run in field order and stop at the first null. For example, if both btnNextStep
      // and tvTitle are absent, the error names only btnNextStep.
      CommonButton btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.btnLastStep;
      CommonButton btnLastStep = ViewBindings.findChildViewById(rootView, id);
      if (btnLastStep == null) {
        break missingId;
      }

      id = R.id.btnNextStep;
      CommonButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.ivGoToSettings;
      ImageView ivGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToSettings == null) {
        break missingId;
      }

      id = R.id.lf_open_box;
      FrameLayout lfOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (lfOpenBox == null) {
        break missingId;
      }

      id = R.id.llDeviceList;
      ConstraintLayout llDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceList == null) {
        break missingId;
      }

      id = R.id.llGoToSettings;
      ConstraintLayout llGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (llGoToSettings == null) {
        break missingId;
      }

      id = R.id.llOpenBox;
      ConstraintLayout llOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (llOpenBox == null) {
        break missingId;
      }

      id = R.id.llTopSpace;
      View llTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (llTopSpace == null) {
        break missingId;
      }

      id = R.id.tvGoToSettings;
      TextView tvGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSettings == null) {
        break missingId;
      }

      id = R.id.tvOpenBox;
      TextView tvOpenBox = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBox == null) {
        break missingId;
      }

      id = R.id.tvQuestion12;
      TextView tvQuestion12 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion12 == null) {
        break missingId;
      }

      id = R.id.tvQuestion3;
      TextView tvQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vSpaceBottom;
      TextView vSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceBottom == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Otherwise it fails with a
      // ClassCastException, and only after all seventeen lookups have passed.
      return new LayoutDeviceListMSeriesBinding((ConstraintLayout) rootView, btnGoToSettings,
          btnLastStep, btnNextStep, continueBtn, ivGoToSettings, lfOpenBox, llDeviceList,
          llGoToSettings, llOpenBox, llTopSpace, tvGoToSettings, tvOpenBox, tvQuestion12,
          tvQuestion3, tvTitle, vRecycleView, vSpaceBottom);
    }
    // id still holds the value set just before the failed lookup, so the resource name reported is
    // the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
