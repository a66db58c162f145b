/*
 * Binds the device-discovery dialog layout, which has fifteen required children: two buttons, two
 * frame containers, two images, a dots row, a Lottie animation view, a progress bar, five text
 * views and a ViewPager2. inflate builds the tree and hands its root to bind. bind resolves every
 * child by id in the order of the constructor parameters. It throws at the first absent one,
 * naming it, so no instance exists with a missing view. The finished object only holds final
 * references, and callers switch between the dialog's states by working on these views directly.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;

public final class DialogDeviceDiscoveryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null after construction, because only bind calls the
   * constructor and it does so only once all fifteen lookups have succeeded.
   */
  @NonNull
  public final CommonButton btnContinue;

  @NonNull
  public final CommonButton btnSetUp;

  @NonNull
  public final FrameLayout flAnimationContainer;

  @NonNull
  public final FrameLayout flSetUpContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConnectedIcon;

  @NonNull
  public final LinearLayout llDotsIndicator;

  /**
   * Typed as the Lottie library's view, so the child with this id must be a LottieAnimationView or
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottieBluetoothSearch;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvConnectedHint;

  @NonNull
  public final TextView tvConnectionError;

  @NonNull
  public final TextView tvPairHint;

  @NonNull
  public final TextView tvSearchStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ViewPager2, so the layout's child with this id must be that widget for bind to
   * succeed.
   */
  @NonNull
  public final ViewPager2 vpDeviceCarousel;

  @NonNull
  public static DialogDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root and not parent, which is the
    // view that bind must search.
    View root = inflater.inflate(R.layout.dialog_device_discovery, parent, false);
    // When true, parent must be non-null, because addView is called on it; the view is then added
    // once, here.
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
   * Private, so bind is the only way to create a binding, and every argument it receives has
   * already been checked for null.
   */
  private DialogDeviceDiscoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnContinue, @NonNull CommonButton btnSetUp,
      @NonNull FrameLayout flAnimationContainer, @NonNull FrameLayout flSetUpContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivConnectedIcon,
      @NonNull LinearLayout llDotsIndicator, @NonNull LottieAnimationView lottieBluetoothSearch,
      @NonNull ProgressBar progressLoading, @NonNull TextView tvConnectedHint,
      @NonNull TextView tvConnectionError, @NonNull TextView tvPairHint,
      @NonNull TextView tvSearchStatus, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpDeviceCarousel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSetUp = btnSetUp;
    this.flAnimationContainer = flAnimationContainer;
    this.flSetUpContainer = flSetUpContainer;
    this.ivClose = ivClose;
    this.ivConnectedIcon = ivConnectedIcon;
    this.llDotsIndicator = llDotsIndicator;
    this.lottieBluetoothSearch = lottieBluetoothSearch;
    this.progressLoading = progressLoading;
    this.tvConnectedHint = tvConnectedHint;
    this.tvConnectionError = tvConnectionError;
    this.tvPairHint = tvPairHint;
    this.tvSearchStatus = tvSearchStatus;
    this.tvTitle = tvTitle;
    this.vpDeviceCarousel = vpDeviceCarousel;
  }

  @NonNull
  public static DialogDeviceDiscoveryBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view about to be looked up, so a break leaves it naming
    // the first failure; with both llDotsIndicator and tvTitle absent, llDotsIndicator is reported
    // because it is checked earlier.
    missingId: {
      id = R.id.btnContinue;
      CommonButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSetUp;
      CommonButton btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.flAnimationContainer;
      FrameLayout flAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAnimationContainer == null) {
        break missingId;
      }

      id = R.id.flSetUpContainer;
      FrameLayout flSetUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSetUpContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivConnectedIcon;
      ImageView ivConnectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectedIcon == null) {
        break missingId;
      }

      id = R.id.llDotsIndicator;
      LinearLayout llDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDotsIndicator == null) {
        break missingId;
      }

      id = R.id.lottieBluetoothSearch;
      // findChildViewById is generic and is inferred from this assignment, so a child with this id
      // of another class causes a ClassCastException at this line, not a null result.
      LottieAnimationView lottieBluetoothSearch = ViewBindings.findChildViewById(rootView, id);
      if (lottieBluetoothSearch == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tvConnectedHint;
      TextView tvConnectedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedHint == null) {
        break missingId;
      }

      id = R.id.tvConnectionError;
      TextView tvConnectionError = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionError == null) {
        break missingId;
      }

      id = R.id.tvPairHint;
      TextView tvPairHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPairHint == null) {
        break missingId;
      }

      id = R.id.tvSearchStatus;
      TextView tvSearchStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpDeviceCarousel;
      ViewPager2 vpDeviceCarousel = ViewBindings.findChildViewById(rootView, id);
      if (vpDeviceCarousel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their views; the cast also requires the layout
      // root to be a ConstraintLayout.
      return new DialogDeviceDiscoveryBinding((ConstraintLayout) rootView, btnContinue, btnSetUp,
          flAnimationContainer, flSetUpContainer, ivClose, ivConnectedIcon, llDotsIndicator,
          lottieBluetoothSearch, progressLoading, tvConnectedHint, tvConnectionError, tvPairHint,
          tvSearchStatus, tvTitle, vpDeviceCarousel);
    }
    // The message gives the full resource name, ending in id/vpDeviceCarousel when the carousel is
    // the only missing view, because that is the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
