/*
 * Binds the views of the activity_simul layout to typed fields so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated root to bind. Both routes end in bind, which looks up each required
 * child by id in a fixed order and hands all of them to the private constructor. If any lookup
 * returns null, no binding is built and a NullPointerException names the first missing id. Once
 * constructed, an instance only holds references and does no further work.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.upup.comm.widget.MusicSpectrumBar;

/**
 * Holds one final reference per required view. The private constructor is reached only through
 * bind, so an instance exists only when every lookup succeeded, and none of these fields is null.
 */
public final class ActivitySimulBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it receives to ConstraintLayout,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivChangeOrientation;

  @NonNull
  public final ImageView ivLanguageLeft;

  @NonNull
  public final ImageView ivLanguageRight;

  @NonNull
  public final LottieAnimationView ivMic;

  @NonNull
  public final MusicSpectrumBar musicView;

  @NonNull
  public final NestedScrollView nsvLcTest;

  @NonNull
  public final NestedScrollView nsvLeft;

  @NonNull
  public final NestedScrollView nsvRight;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMineLanguage;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final TextView tvTestLc;

  @NonNull
  public final TextView tvTestLeft;

  @NonNull
  public final TextView tvTestRight;

  @NonNull
  public final TextView tvTimeTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ConstraintLayout vBottomLayout;

  @NonNull
  public final ImageView vTitleIv;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  /**
   * Only stores references. The argument order must match the call at the end of bind, because
   * many parameters share a type, such as the eight TextView parameters in a row, and a swapped
   * pair would still compile.
   */
  private ActivitySimulBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivChangeOrientation, @NonNull ImageView ivLanguageLeft,
      @NonNull ImageView ivLanguageRight, @NonNull LottieAnimationView ivMic,
      @NonNull MusicSpectrumBar musicView, @NonNull NestedScrollView nsvLcTest,
      @NonNull NestedScrollView nsvLeft, @NonNull NestedScrollView nsvRight,
      @NonNull RecyclerView rvData, @NonNull TextView tvFeedback, @NonNull TextView tvMineLanguage,
      @NonNull TextView tvOtherLanguage, @NonNull TextView tvTestLc, @NonNull TextView tvTestLeft,
      @NonNull TextView tvTestRight, @NonNull TextView tvTimeTotal, @NonNull TextView tvTitle,
      @NonNull ImageView vBackIv, @NonNull ConstraintLayout vBottomLayout,
      @NonNull ImageView vTitleIv, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivChangeOrientation = ivChangeOrientation;
    this.ivLanguageLeft = ivLanguageLeft;
    this.ivLanguageRight = ivLanguageRight;
    this.ivMic = ivMic;
    this.musicView = musicView;
    this.nsvLcTest = nsvLcTest;
    this.nsvLeft = nsvLeft;
    this.nsvRight = nsvRight;
    this.rvData = rvData;
    this.tvFeedback = tvFeedback;
    this.tvMineLanguage = tvMineLanguage;
    this.tvOtherLanguage = tvOtherLanguage;
    this.tvTestLc = tvTestLc;
    this.tvTestLeft = tvTestLeft;
    this.tvTestRight = tvTestRight;
    this.tvTimeTotal = tvTimeTotal;
    this.tvTitle = tvTitle;
    this.vBackIv = vBackIv;
    this.vBottomLayout = vBottomLayout;
    this.vTitleIv = vTitleIv;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
  }

  /**
   * Returns the same root view that bind received, which owns all the bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is nothing for LayoutInflater to build layout params from, so the root
   * element's layout_* attributes take effect only once the root is added to some container.
   */
  @NonNull
  public static ActivitySimulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create the root's layout params from it.
    // attachToRoot is always false here and attaching is done below, so the returned view is the
    // inflated layout itself and not the parent.
    View root = inflater.inflate(AppResources.layout.activity_simul, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share this one lookup path, so a layout that lacks a view fails here
    // exactly as a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static ActivitySimulBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by its resource name.
    int id;
    // This labeled block is the single failure exit: any null lookup breaks out past the return,
    // leaving id set to the missing view's constant. For example, if iv_mic is absent, the four
    // lookups before it succeed, id is set to iv_mic, the null check breaks, and the message names
    // that resource. The views after it are never searched.
    missingId: {
      id = AppResources.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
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

      id = AppResources.id.music_view;
      MusicSpectrumBar musicView = ViewBindings.findChildViewById(rootView, id);
      if (musicView == null) {
        break missingId;
      }

      id = AppResources.id.nsv_lc_test;
      NestedScrollView nsvLcTest = ViewBindings.findChildViewById(rootView, id);
      if (nsvLcTest == null) {
        break missingId;
      }

      id = AppResources.id.nsv_left;
      NestedScrollView nsvLeft = ViewBindings.findChildViewById(rootView, id);
      if (nsvLeft == null) {
        break missingId;
      }

      id = AppResources.id.nsv_right;
      NestedScrollView nsvRight = ViewBindings.findChildViewById(rootView, id);
      if (nsvRight == null) {
        break missingId;
      }

      id = AppResources.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = AppResources.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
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

      id = AppResources.id.tv_test_lc;
      TextView tvTestLc = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLc == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_left;
      TextView tvTestLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_right;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_time_total;
      TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTotal == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.vBottomLayout;
      ConstraintLayout vBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLayout == null) {
        break missingId;
      }

      id = AppResources.id.vTitleIv;
      ImageView vTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleIv == null) {
        break missingId;
      }

      id = AppResources.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // This is the last required view, so reaching the return below means all twenty-three
      // lookups succeeded.
      id = AppResources.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      // The cast assumes the caller passed the layout's own root. A root of any other type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ActivitySimulBinding((ConstraintLayout) rootView, flContainer, ivChangeOrientation,
          ivLanguageLeft, ivLanguageRight, ivMic, musicView, nsvLcTest, nsvLeft, nsvRight, rvData,
          tvFeedback, tvMineLanguage, tvOtherLanguage, tvTestLc, tvTestLeft, tvTestRight,
          tvTimeTotal, tvTitle, vBackIv, vBottomLayout, vTitleIv, vTitleLayout, vTitleRightIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
