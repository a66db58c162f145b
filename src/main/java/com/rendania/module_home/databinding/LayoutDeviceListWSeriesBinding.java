/*
 * Wraps the views of layout_device_list_w_series behind ten typed public final fields plus the
 * root. Inflation goes through the inflate overloads, which always finish in bind. bind resolves
 * each child id in turn and builds the object only when all ten are found. A missing child yields
 * an exception naming its id instead of a partly filled binding.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

public final class LayoutDeviceListWSeriesBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It holds the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final ConstraintLayout llDeviceList;

  @NonNull
  public final ConstraintLayout llSearching;

  @NonNull
  public final View llTopSpace;

  /**
   * A RelativeLayout here, unlike the ConstraintLayout of the same name in
   * LayoutDeviceListW3Binding. The lookup in bind would fail with a ClassCastException if the
   * layout held another class under this id.
   */
  @NonNull
  public final RelativeLayout llTwoDevice;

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
   * Reached only from bind, once every lookup has returned a non-null view.
   */
  private LayoutDeviceListWSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull ConstraintLayout llDeviceList,
      @NonNull ConstraintLayout llSearching, @NonNull View llTopSpace,
      @NonNull RelativeLayout llTwoDevice, @NonNull TextView tvOpenBox,
      @NonNull TextView tvQuestion12, @NonNull TextView tvQuestion3, @NonNull TextView tvTitle,
      @NonNull RecyclerView vRecycleView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.llDeviceList = llDeviceList;
    this.llSearching = llSearching;
    this.llTopSpace = llTopSpace;
    this.llTwoDevice = llTwoDevice;
    this.tvOpenBox = tvOpenBox;
    this.tvQuestion12 = tvQuestion12;
    this.tvQuestion3 = tvQuestion3;
    this.tvTitle = tvTitle;
    this.vRecycleView = vRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceListWSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceListWSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the root's layout params here, and attachment is
    // decided separately just below.
    View root = inflater.inflate(R.layout.layout_device_list_w_series, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so passing true for attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceListWSeriesBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this block. Completing all ten lookups
    // returns inside the block instead.
    missingId: {
      id = R.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.llDeviceList;
      ConstraintLayout llDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceList == null) {
        break missingId;
      }

      id = R.id.llSearching;
      ConstraintLayout llSearching = ViewBindings.findChildViewById(rootView, id);
      if (llSearching == null) {
        break missingId;
      }

      id = R.id.llTopSpace;
      View llTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (llTopSpace == null) {
        break missingId;
      }

      id = R.id.llTwoDevice;
      // Checked in order after llTopSpace. If this and tvTitle were both missing, the error would
      // name llTwoDevice.
      RelativeLayout llTwoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llTwoDevice == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all ten
      // lookups have passed.
      return new LayoutDeviceListWSeriesBinding((ConstraintLayout) rootView, continueBtn,
          llDeviceList, llSearching, llTopSpace, llTwoDevice, tvOpenBox, tvQuestion12, tvQuestion3,
          tvTitle, vRecycleView);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
