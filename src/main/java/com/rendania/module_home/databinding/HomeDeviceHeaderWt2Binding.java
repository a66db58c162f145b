/*
 * Holds typed references to the views of the home_device_header_wt2 layout, so callers reach each
 * child without doing their own id lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both paths end in bind, which
 * looks up seventeen child views by id and hands them, with the root, to the private constructor.
 * If any lookup returns null, bind throws instead of returning a partly filled object, so every
 * field of a returned instance is non-null and none of them changes afterwards.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;
import com.rendania.upup.comm.widget.AlwaysMarqueeTextView;
import com.rendania.upup.comm.widget.BatteryView;

public final class HomeDeviceHeaderWt2Binding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out only through getRoot, and it is
   * typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddNew;

  @NonNull
  public final ImageView ivDeviceL;

  @NonNull
  public final ImageView ivDeviceR;

  @NonNull
  public final ImageView ivDirectionL;

  @NonNull
  public final ImageView ivDirectionR;

  /**
   * Like every field here, this reference is only stored. Any setup of this custom widget is left
   * to the code that holds the binding.
   */
  @NonNull
  public final BatteryView ivElectricL;

  @NonNull
  public final BatteryView ivElectricR;

  @NonNull
  public final FrameLayout lfWave;

  @NonNull
  public final ConstraintLayout llTopLayout;

  @NonNull
  public final ConstraintLayout llTwoDevice;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvElectricL;

  @NonNull
  public final TextView tvElectricR;

  @NonNull
  public final TextView vHaveQuestion;

  /**
   * Lottie views are looked up like any other child, and nothing here starts or stops an
   * animation.
   */
  @NonNull
  public final LottieAnimationView vLoadingLeft;

  @NonNull
  public final LottieAnimationView vLoadingRight;

  @NonNull
  public final AlwaysMarqueeTextView vOutBoxTip;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor itself copies the references without checking them.
   */
  private HomeDeviceHeaderWt2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddNew,
      @NonNull ImageView ivDeviceL, @NonNull ImageView ivDeviceR, @NonNull ImageView ivDirectionL,
      @NonNull ImageView ivDirectionR, @NonNull BatteryView ivElectricL,
      @NonNull BatteryView ivElectricR, @NonNull FrameLayout lfWave,
      @NonNull ConstraintLayout llTopLayout, @NonNull ConstraintLayout llTwoDevice,
      @NonNull TextView tvAdd, @NonNull TextView tvElectricL, @NonNull TextView tvElectricR,
      @NonNull TextView vHaveQuestion, @NonNull LottieAnimationView vLoadingLeft,
      @NonNull LottieAnimationView vLoadingRight, @NonNull AlwaysMarqueeTextView vOutBoxTip) {
    this.rootView = rootView;
    this.ivAddNew = ivAddNew;
    this.ivDeviceL = ivDeviceL;
    this.ivDeviceR = ivDeviceR;
    this.ivDirectionL = ivDirectionL;
    this.ivDirectionR = ivDirectionR;
    this.ivElectricL = ivElectricL;
    this.ivElectricR = ivElectricR;
    this.lfWave = lfWave;
    this.llTopLayout = llTopLayout;
    this.llTwoDevice = llTwoDevice;
    this.tvAdd = tvAdd;
    this.tvElectricL = tvElectricL;
    this.tvElectricR = tvElectricR;
    this.vHaveQuestion = vHaveQuestion;
    this.vLoadingLeft = vLoadingLeft;
    this.vLoadingRight = vLoadingRight;
    this.vOutBoxTip = vOutBoxTip;
  }

  /**
   * Returns the same root instance that was passed to bind, so adding it to a container or using
   * it as content shows every bound child with it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters derived from a container, and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static HomeDeviceHeaderWt2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called directly.
   */
  @NonNull
  public static HomeDeviceHeaderWt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind expects. The parent still shapes the layout parameters, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.home_device_header_wt2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout, otherwise the cast at
   * the return throws ClassCastException.
   */
  @NonNull
  public static HomeDeviceHeaderWt2Binding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was not found.
    int id;
    // Each required lookup breaks out of this labeled block on null, which skips the return and
    // falls through to the throw below. Because the lookups run in this fixed order, only the
    // first missing view is reported.
    missingId: {
      id = R.id.iv_add_new;
      ImageView ivAddNew = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNew == null) {
        break missingId;
      }

      id = R.id.ivDeviceL;
      ImageView ivDeviceL = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceL == null) {
        break missingId;
      }

      id = R.id.ivDeviceR;
      ImageView ivDeviceR = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceR == null) {
        break missingId;
      }

      id = R.id.ivDirectionL;
      ImageView ivDirectionL = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionL == null) {
        break missingId;
      }

      id = R.id.ivDirectionR;
      ImageView ivDirectionR = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionR == null) {
        break missingId;
      }

      id = R.id.ivElectricL;
      BatteryView ivElectricL = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricL == null) {
        break missingId;
      }

      id = R.id.ivElectricR;
      BatteryView ivElectricR = ViewBindings.findChildViewById(rootView, id);
      if (ivElectricR == null) {
        break missingId;
      }

      id = R.id.lf_wave;
      FrameLayout lfWave = ViewBindings.findChildViewById(rootView, id);
      if (lfWave == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      ConstraintLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.llTwoDevice;
      ConstraintLayout llTwoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llTwoDevice == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvElectricL;
      TextView tvElectricL = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricL == null) {
        break missingId;
      }

      id = R.id.tvElectricR;
      TextView tvElectricR = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricR == null) {
        break missingId;
      }

      id = R.id.vHaveQuestion;
      TextView vHaveQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vHaveQuestion == null) {
        break missingId;
      }

      id = R.id.v_loading_left;
      LottieAnimationView vLoadingLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingLeft == null) {
        break missingId;
      }

      id = R.id.v_loading_right;
      LottieAnimationView vLoadingRight = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingRight == null) {
        break missingId;
      }

      id = R.id.vOutBoxTip;
      AlwaysMarqueeTextView vOutBoxTip = ViewBindings.findChildViewById(rootView, id);
      if (vOutBoxTip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded.
      return new HomeDeviceHeaderWt2Binding((ConstraintLayout) rootView, ivAddNew, ivDeviceL,
          ivDeviceR, ivDirectionL, ivDirectionR, ivElectricL, ivElectricR, lfWave, llTopLayout,
          llTwoDevice, tvAdd, tvElectricL, tvElectricR, vHaveQuestion, vLoadingLeft, vLoadingRight,
          vOutBoxTip);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // tvElectricR is absent, the break after its lookup lands here with id equal to
    // R.id.tvElectricR, and the message ends with its package:id/tvElectricR name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
