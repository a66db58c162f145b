package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutLottilePlayBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotPlay;

  @NonNull
  public final LottieAnimationView vLottieView;

  @NonNull
  public static LayoutLottilePlayBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLottilePlayBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done below, and a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R_2.layout.layout_lottile_play_btn, parent, false);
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

  private LayoutLottilePlayBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNotPlay, @NonNull LottieAnimationView vLottieView) {
    this.rootView = rootView;
    this.ivNotPlay = ivNotPlay;
    this.vLottieView = vLottieView;
  }

  @NonNull
  public static LayoutLottilePlayBtnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // iv_not_play is checked before vLottieView, so when both are absent only iv_not_play is
    // reported.
    missingId: {
      id = R_2.id.iv_not_play;
      ImageView ivNotPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivNotPlay == null) {
        break missingId;
      }

      id = R_2.id.vLottieView;
      // The assignment casts to LottieAnimationView, so a different view class under this ID
      // throws ClassCastException rather than failing the null check.
      LottieAnimationView vLottieView = ViewBindings.findChildViewById(rootView, id);
      if (vLottieView == null) {
        break missingId;
      }

      return new LayoutLottilePlayBtnBinding((ConstraintLayout) rootView, ivNotPlay, vLottieView);
    }
    // The numeric ID is turned back into its package:id/name form so the message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
