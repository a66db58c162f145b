/*
 * Binds a layout whose root is a ConstraintLayout holding two LottieAnimationView children, giving
 * typed references to both. Callers either inflate the layout through an inflate overload or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each child by ID and
 * builds the instance through the private constructor, or throws if a child is absent.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLottileWaveBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView vLottieViewBig;

  @NonNull
  public final LottieAnimationView vLottieViewSmall;

  private LayoutLottileWaveBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView vLottieViewBig, @NonNull LottieAnimationView vLottieViewSmall) {
    this.rootView = rootView;
    this.vLottieViewBig = vLottieViewBig;
    this.vLottieViewSmall = vLottieViewSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLottileWaveBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLottileWaveBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent without adding the view yet. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_lottile_wave_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLottileWaveBtnBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      id = AppResources.id.vLottieViewBig;
      LottieAnimationView vLottieViewBig = ViewBindings.findChildViewById(rootView, id);
      if (vLottieViewBig == null) {
        break missingId;
      }

      id = AppResources.id.vLottieViewSmall;
      LottieAnimationView vLottieViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (vLottieViewSmall == null) {
        break missingId;
      }

      return new LayoutLottileWaveBtnBinding((ConstraintLayout) rootView, vLottieViewBig,
          vLottieViewSmall);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
