/*
 * Binds a ConstraintLayout-rooted layout that holds three LottieAnimationView children and one
 * TextView, exposing each as a final field. Both inflate overloads pass the new root to bind,
 * which resolves the four children in a fixed order. bind then passes them, with the cast root, to
 * the private constructor. A missing child ends the lookup at the first absent ID and raises a
 * NullPointerException naming it, so no partly filled binding is returned.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLottileWaveBtnSameSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView vLottieViewBigLeft;

  @NonNull
  public final LottieAnimationView vLottieViewBigRight;

  @NonNull
  public final LottieAnimationView vLottieViewSmall;

  /**
   * vTapTip is looked up under the resource ID v_tap_tip, which is written in a different form
   * from the field name.
   */
  @NonNull
  public final TextView vTapTip;

  private LayoutLottileWaveBtnSameSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView vLottieViewBigLeft,
      @NonNull LottieAnimationView vLottieViewBigRight,
      @NonNull LottieAnimationView vLottieViewSmall, @NonNull TextView vTapTip) {
    this.rootView = rootView;
    this.vLottieViewBigLeft = vLottieViewBigLeft;
    this.vLottieViewBigRight = vLottieViewBigRight;
    this.vLottieViewSmall = vLottieViewSmall;
    this.vTapTip = vTapTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLottileWaveBtnSameSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLottileWaveBtnSameSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; adding to it happens below. A true
    // attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(AppResources.layout.layout_lottile_wave_btn_same_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLottileWaveBtnSameSideBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    // The order of lookups decides which ID is reported. If both vLottieViewBigRight and v_tap_tip
    // are absent, the message names vLottieViewBigRight, because the block is left at the first
    // null.
    missingId: {
      id = AppResources.id.vLottieViewBigLeft;
      LottieAnimationView vLottieViewBigLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLottieViewBigLeft == null) {
        break missingId;
      }

      id = AppResources.id.vLottieViewBigRight;
      LottieAnimationView vLottieViewBigRight = ViewBindings.findChildViewById(rootView, id);
      if (vLottieViewBigRight == null) {
        break missingId;
      }

      id = AppResources.id.vLottieViewSmall;
      LottieAnimationView vLottieViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (vLottieViewSmall == null) {
        break missingId;
      }

      id = AppResources.id.v_tap_tip;
      TextView vTapTip = ViewBindings.findChildViewById(rootView, id);
      if (vTapTip == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutLottileWaveBtnSameSideBinding((ConstraintLayout) rootView,
          vLottieViewBigLeft, vLottieViewBigRight, vLottieViewSmall, vTapTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
