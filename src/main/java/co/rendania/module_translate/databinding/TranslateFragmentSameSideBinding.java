/*
 * Inflates or wraps the same-side translate layout and exposes each of its required views as a
 * typed final field. Either inflate overload builds the view tree from the layout resource and
 * hands the root to bind. bind looks every view up by id beneath that root and stops at the first
 * one that is absent; when all are found, it passes them to the private constructor. The included
 * title bar is wrapped in its own binding object rather than kept as a plain view. Once built, the
 * object only holds references and keeps no other state, so callers read the fields directly after
 * inflate or bind returns.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;
import co.rendania.module_translate.ui.widget.LottieWaveView;
import co.rendania.module_translate.ui.widget.LottieWaveViewThree;

import com.lihang.ShadowLayout;

/**
 * Instances come only from bind, because the constructor is private. Each field is assigned once
 * there and is never null, since bind throws before construction if any lookup fails.
 */
public final class TranslateFragmentSameSideBinding implements ViewBinding {
  /**
   * The root that bind received, kept private and handed out through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivListUpRight;

  @NonNull
  public final ImageView ivPauseButton;

  @NonNull
  public final ImageView ivRecordLeft;

  @NonNull
  public final ImageView ivRecordRight;

  @NonNull
  public final LinearLayout llBottomLeft;

  @NonNull
  public final LinearLayout llBottomLeftRecording;

  @NonNull
  public final LinearLayout llBottomRight;

  @NonNull
  public final LinearLayout llBottomRightRecording;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llLanLeft;

  @NonNull
  public final LinearLayout llLanRight;

  @NonNull
  public final ConstraintLayout llLeftRoot;

  @NonNull
  public final ConstraintLayout llRightRoot;

  @NonNull
  public final ConstraintLayout llSimulControl;

  @NonNull
  public final ConstraintLayout llTapToSpeak;

  @NonNull
  public final ConstraintLayout llTopControl;

  @NonNull
  public final ConstraintLayout llTopLR;

  @NonNull
  public final LottieWaveView lottieWaveLeft;

  @NonNull
  public final LottieWaveView lottieWaveRight;

  @NonNull
  public final LottieWaveViewThree lottieWaveSimul;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanLeftBottom;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final TextView tvLanRightBottom;

  @NonNull
  public final TextView tvTapLeft;

  @NonNull
  public final TextView tvTapRight;

  @NonNull
  public final ImageView vIconPhone;

  @NonNull
  public final ImageView vIconProduct;

  @NonNull
  public final AutoScrollRecyclerView vRecycleView;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final View vSpaceLine2;

  /**
   * Holds a nested binding rather than a view: bind finds the included title bar's root by id and
   * wraps it, so callers reach the title bar's own children through this object.
   */
  @NonNull
  public final IncludeTransTitleBarBinding vTitleBar;

  @NonNull
  public final View vTopBottomSpaceLine;

  @NonNull
  public final TextView vTvLeft;

  @NonNull
  public final TextView vTvRight;

  /**
   * Only stores the references it is given, in the order bind passes them. Many parameters share a
   * type, such as the several TextView and ConstraintLayout arguments, so a swapped pair would
   * still compile but would bind the wrong views; the order here and in bind must be kept in step.
   */
  private TranslateFragmentSameSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivListUpRight, @NonNull ImageView ivPauseButton,
      @NonNull ImageView ivRecordLeft, @NonNull ImageView ivRecordRight,
      @NonNull LinearLayout llBottomLeft, @NonNull LinearLayout llBottomLeftRecording,
      @NonNull LinearLayout llBottomRight, @NonNull LinearLayout llBottomRightRecording,
      @NonNull ConstraintLayout llContent, @NonNull LinearLayout llLanLeft,
      @NonNull LinearLayout llLanRight, @NonNull ConstraintLayout llLeftRoot,
      @NonNull ConstraintLayout llRightRoot, @NonNull ConstraintLayout llSimulControl,
      @NonNull ConstraintLayout llTapToSpeak, @NonNull ConstraintLayout llTopControl,
      @NonNull ConstraintLayout llTopLR, @NonNull LottieWaveView lottieWaveLeft,
      @NonNull LottieWaveView lottieWaveRight, @NonNull LottieWaveViewThree lottieWaveSimul,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView tvLanLeft,
      @NonNull TextView tvLanLeftBottom, @NonNull TextView tvLanRight,
      @NonNull TextView tvLanRightBottom, @NonNull TextView tvTapLeft, @NonNull TextView tvTapRight,
      @NonNull ImageView vIconPhone, @NonNull ImageView vIconProduct,
      @NonNull AutoScrollRecyclerView vRecycleView, @NonNull View vSpaceLine,
      @NonNull View vSpaceLine2, @NonNull IncludeTransTitleBarBinding vTitleBar,
      @NonNull View vTopBottomSpaceLine, @NonNull TextView vTvLeft, @NonNull TextView vTvRight) {
    this.rootView = rootView;
    this.ivListUpRight = ivListUpRight;
    this.ivPauseButton = ivPauseButton;
    this.ivRecordLeft = ivRecordLeft;
    this.ivRecordRight = ivRecordRight;
    this.llBottomLeft = llBottomLeft;
    this.llBottomLeftRecording = llBottomLeftRecording;
    this.llBottomRight = llBottomRight;
    this.llBottomRightRecording = llBottomRightRecording;
    this.llContent = llContent;
    this.llLanLeft = llLanLeft;
    this.llLanRight = llLanRight;
    this.llLeftRoot = llLeftRoot;
    this.llRightRoot = llRightRoot;
    this.llSimulControl = llSimulControl;
    this.llTapToSpeak = llTapToSpeak;
    this.llTopControl = llTopControl;
    this.llTopLR = llTopLR;
    this.lottieWaveLeft = lottieWaveLeft;
    this.lottieWaveRight = lottieWaveRight;
    this.lottieWaveSimul = lottieWaveSimul;
    this.shadowLayout = shadowLayout;
    this.tvLanLeft = tvLanLeft;
    this.tvLanLeftBottom = tvLanLeftBottom;
    this.tvLanRight = tvLanRight;
    this.tvLanRightBottom = tvLanRightBottom;
    this.tvTapLeft = tvTapLeft;
    this.tvTapRight = tvTapRight;
    this.vIconPhone = vIconPhone;
    this.vIconProduct = vIconProduct;
    this.vRecycleView = vRecycleView;
    this.vSpaceLine = vSpaceLine;
    this.vSpaceLine2 = vSpaceLine2;
    this.vTitleBar = vTitleBar;
    this.vTopBottomSpaceLine = vTopBottomSpaceLine;
    this.vTvLeft = vTvLeft;
    this.vTvRight = vTvRight;
  }

  /**
   * Returns the same root object that bind received, narrowing the ViewBinding return type to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a parent itself.
   */
  @NonNull
  public static TranslateFragmentSameSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFragmentSameSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. attachToRoot
    // stays false so that the inflated root, not the parent, is returned, which is what bind
    // needs.
    View root = inflater.inflate(AppResources.layout.translate_fragment_same_side, parent, false);
    // Attaching is done by hand instead. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, as long as it contains every required id and its root is a
   * ConstraintLayout.
   */
  @NonNull
  public static TranslateFragmentSameSideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    // The labeled block is an early exit: any failed lookup breaks out to the error path after it,
    // and only a run in which every lookup succeeds reaches the return inside it. Lookups run in
    // field order, so when several views are missing the earliest one is reported. For example,
    // with both iv_pause_button and llContent absent, id still holds iv_pause_button's value when
    // the break happens.
    missingId: {
      id = AppResources.id.iv_list_up_right;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when none has the id. The result is assigned to the declared view type without an explicit
      // check, so a view of a different type under this id would fail with a ClassCastException
      // rather than the missing-view message.
      ImageView ivListUpRight = ViewBindings.findChildViewById(rootView, id);
      if (ivListUpRight == null) {
        break missingId;
      }

      id = AppResources.id.iv_pause_button;
      ImageView ivPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseButton == null) {
        break missingId;
      }

      id = AppResources.id.ivRecordLeft;
      ImageView ivRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLeft == null) {
        break missingId;
      }

      id = AppResources.id.ivRecordRight;
      ImageView ivRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRight == null) {
        break missingId;
      }

      id = AppResources.id.llBottomLeft;
      LinearLayout llBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLeft == null) {
        break missingId;
      }

      id = AppResources.id.llBottomLeftRecording;
      LinearLayout llBottomLeftRecording = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLeftRecording == null) {
        break missingId;
      }

      id = AppResources.id.llBottomRight;
      LinearLayout llBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRight == null) {
        break missingId;
      }

      id = AppResources.id.llBottomRightRecording;
      LinearLayout llBottomRightRecording = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRightRecording == null) {
        break missingId;
      }

      id = AppResources.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = AppResources.id.llLanLeft;
      LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLanLeft == null) {
        break missingId;
      }

      id = AppResources.id.llLanRight;
      LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
      if (llLanRight == null) {
        break missingId;
      }

      id = AppResources.id.llLeftRoot;
      ConstraintLayout llLeftRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRoot == null) {
        break missingId;
      }

      id = AppResources.id.llRightRoot;
      ConstraintLayout llRightRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRightRoot == null) {
        break missingId;
      }

      id = AppResources.id.llSimulControl;
      ConstraintLayout llSimulControl = ViewBindings.findChildViewById(rootView, id);
      if (llSimulControl == null) {
        break missingId;
      }

      id = AppResources.id.ll_tap_to_speak;
      ConstraintLayout llTapToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (llTapToSpeak == null) {
        break missingId;
      }

      id = AppResources.id.llTopControl;
      ConstraintLayout llTopControl = ViewBindings.findChildViewById(rootView, id);
      if (llTopControl == null) {
        break missingId;
      }

      id = AppResources.id.llTopLR;
      ConstraintLayout llTopLR = ViewBindings.findChildViewById(rootView, id);
      if (llTopLR == null) {
        break missingId;
      }

      id = AppResources.id.lottie_wave_left;
      LottieWaveView lottieWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveLeft == null) {
        break missingId;
      }

      id = AppResources.id.lottie_wave_right;
      LottieWaveView lottieWaveRight = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveRight == null) {
        break missingId;
      }

      id = AppResources.id.lottie_wave_simul;
      LottieWaveViewThree lottieWaveSimul = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveSimul == null) {
        break missingId;
      }

      id = AppResources.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = AppResources.id.tvLanLeft;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = AppResources.id.tvLanLeftBottom;
      TextView tvLanLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeftBottom == null) {
        break missingId;
      }

      id = AppResources.id.tvLanRight;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = AppResources.id.tvLanRightBottom;
      TextView tvLanRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRightBottom == null) {
        break missingId;
      }

      id = AppResources.id.tv_tap_left;
      TextView tvTapLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTapLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_tap_right;
      TextView tvTapRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTapRight == null) {
        break missingId;
      }

      id = AppResources.id.vIconPhone;
      ImageView vIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (vIconPhone == null) {
        break missingId;
      }

      id = AppResources.id.vIconProduct;
      ImageView vIconProduct = ViewBindings.findChildViewById(rootView, id);
      if (vIconProduct == null) {
        break missingId;
      }

      id = AppResources.id.vRecycleView;
      AutoScrollRecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine2;
      View vSpaceLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine2 == null) {
        break missingId;
      }

      id = AppResources.id.vTitleBar;
      // Looked up as a plain View because only the included layout's root id is known here; it is
      // then wrapped, and the constructor receives that wrapper rather than the view.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      IncludeTransTitleBarBinding binding_vTitleBar = IncludeTransTitleBarBinding.bind(vTitleBar);

      id = AppResources.id.vTopBottomSpaceLine;
      View vTopBottomSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopBottomSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vTvLeft;
      TextView vTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTvLeft == null) {
        break missingId;
      }

      id = AppResources.id.vTvRight;
      TextView vTvRight = ViewBindings.findChildViewById(rootView, id);
      if (vTvRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast after all the child checks, so
      // a root of another type surfaces as a ClassCastException rather than the missing-view
      // message.
      return new TranslateFragmentSameSideBinding((ConstraintLayout) rootView, ivListUpRight,
          ivPauseButton, ivRecordLeft, ivRecordRight, llBottomLeft, llBottomLeftRecording,
          llBottomRight, llBottomRightRecording, llContent, llLanLeft, llLanRight, llLeftRoot,
          llRightRoot, llSimulControl, llTapToSpeak, llTopControl, llTopLR, lottieWaveLeft,
          lottieWaveRight, lottieWaveSimul, shadowLayout, tvLanLeft, tvLanLeftBottom, tvLanRight,
          tvLanRightBottom, tvTapLeft, tvTapRight, vIconPhone, vIconProduct, vRecycleView,
          vSpaceLine, vSpaceLine2, binding_vTitleBar, vTopBottomSpaceLine, vTvLeft, vTvRight);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view, for example ending in id/iv_pause_button, instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partial binding, which is what
    // lets every field stay non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
