/*
 * Binds the views of the activity_simul_land layout by the same route as ActivitySimulBinding:
 * inflate creates the view tree, and bind finds eleven required children under the root. The
 * binding is constructed only when all eleven are present. The first missing view in lookup order
 * aborts binding with a NullPointerException that names its resource. Several ids, such as iv_mic,
 * iv_change_orientation and tv_mine_language, are the same constants ActivitySimulBinding looks
 * up. In place of that layout's single RecyclerView and scroll views, this one holds two
 * AutoScrollRecyclerView lists.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySimulLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Guideline is a ConstraintLayout helper, but it is still a view in the tree, so its id must be
   * present like any other.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivLanguageLeft;

  @NonNull
  public final ImageView ivLanguageRight;

  @NonNull
  public final LottieAnimationView ivMic;

  /**
   * The lookup result is assigned straight to AutoScrollRecyclerView, so a view with this id of
   * another class would throw ClassCastException at that assignment in bind.
   */
  @NonNull
  public final AutoScrollRecyclerView rvMineData;

  @NonNull
  public final AutoScrollRecyclerView rvOthersData;

  @NonNull
  public final TextView tvMineLanguage;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final ImageView vBackIv;

  /**
   * The argument order must match the call in bind. The adjacent AutoScrollRecyclerView pair and
   * TextView pair would both accept a swap without a compile error.
   */
  private ActivitySimulLandBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull ImageView ivChangeOrientation,
      @NonNull ImageView ivLanguageLeft, @NonNull ImageView ivLanguageRight,
      @NonNull LottieAnimationView ivMic, @NonNull AutoScrollRecyclerView rvMineData,
      @NonNull AutoScrollRecyclerView rvOthersData, @NonNull TextView tvMineLanguage,
      @NonNull TextView tvOtherLanguage, @NonNull ImageView vBackIv) {
    this.rootView = rootView;
    this.divider = divider;
    this.guideline = guideline;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivLanguageLeft = ivLanguageLeft;
    this.ivLanguageRight = ivLanguageRight;
    this.ivMic = ivMic;
    this.rvMineData = rvMineData;
    this.rvOthersData = rvOthersData;
    this.tvMineLanguage = tvMineLanguage;
    this.tvOtherLanguage = tvOtherLanguage;
    this.vBackIv = vBackIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimulLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToRoot stays false, and attaching
    // is done by addView below.
    View root = inflater.inflate(AppResources.layout.activity_simul_land, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimulLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    // Any null lookup breaks out of this block with id still holding that view's constant. For
    // example, if guideline is missing, only divider has been found so far, and the exception
    // names the guideline resource.
    missingId: {
      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = AppResources.id.iv_change_orientation;
      ImageView ivChangeOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeOrientation == null) {
        break missingId;
      }

      id = AppResources.id.iv_language_left;
      ImageView ivLanguageLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageLeft == null) {
        break missingId;
      }

      id = AppResources.id.iv_language_right;
      ImageView ivLanguageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageRight == null) {
        break missingId;
      }

      id = AppResources.id.iv_mic;
      LottieAnimationView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = AppResources.id.rv_mine_data;
      AutoScrollRecyclerView rvMineData = ViewBindings.findChildViewById(rootView, id);
      if (rvMineData == null) {
        break missingId;
      }

      id = AppResources.id.rv_others_data;
      AutoScrollRecyclerView rvOthersData = ViewBindings.findChildViewById(rootView, id);
      if (rvOthersData == null) {
        break missingId;
      }

      id = AppResources.id.tv_mine_language;
      TextView tvMineLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvMineLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_other_language;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      // The cast requires the root of the passed tree to be a ConstraintLayout.
      return new ActivitySimulLandBinding((ConstraintLayout) rootView, divider, guideline,
          ivChangeOrientation, ivLanguageLeft, ivLanguageRight, ivMic, rvMineData, rvOthersData,
          tvMineLanguage, tvOtherLanguage, vBackIv);
    }
    // Reached only through a break. The message carries the resource name of the first absent view
    // rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
