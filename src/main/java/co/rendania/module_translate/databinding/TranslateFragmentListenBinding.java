/*
 * Binds the views of the translate listen layout to typed fields, so a screen can reach its
 * controls without repeated lookups. Either inflate overload builds the layout's view tree and
 * hands its root to bind. bind finds each required descendant by ID and passes them all to the
 * private constructor, which stores them in final fields. If any required view is absent, no
 * binding is created and a NullPointerException names the missing ID. getRoot returns the top
 * ConstraintLayout for use as the screen's content view.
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

/**
 * An instance only exists once every listed view has been found, so each public field is non-null
 * for the binding's whole life and can be used without checks.
 */
public final class TranslateFragmentListenBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is the same object stored in llRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final ConstraintLayout llControl;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final LinearLayout llLanLeft;

  @NonNull
  public final LinearLayout llLanRight;

  @NonNull
  public final ConstraintLayout llLeftRoot;

  @NonNull
  public final ConstraintLayout llRecycle;

  @NonNull
  public final ConstraintLayout llRightRoot;

  /**
   * Not found by lookup: bind casts the root view itself into this field, so it and getRoot refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSpeechPlay;

  @NonNull
  public final LinearLayout llTtsSpeed;

  @NonNull
  public final ConstraintLayout llWave;

  @NonNull
  public final LottieWaveView lottieWaveView;

  @NonNull
  public final TextView tvEarbud;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ImageView vCenterImage;

  @NonNull
  public final ImageView vExchange;

  @NonNull
  public final ImageView vRecordBtn;

  @NonNull
  public final AutoScrollRecyclerView vRecycleView;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final TextView vTapTip;

  @NonNull
  public final ConstraintLayout vTopLayout;

  /**
   * Inflates the layout without a parent, so the root gets no layout params from a container until
   * it is added to one.
   */
  @NonNull
  public static TranslateFragmentListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFragmentListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself, while a non-null
    // parent still supplies layout params. Attaching happens only in the branch below.
    View root = inflater.inflate(AppResources.layout.translate_fragment_listen, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an already inflated view, for example one a fragment received from its
   * own inflation. rootView must be a ConstraintLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static TranslateFragmentListenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block. Because id is set just before each
    // lookup, it always holds the ID of the view that was missing when control reaches the code
    // after the block.
    missingId: {
      id = AppResources.id.ivOffline;
      // findChildViewById returns a generic type taken from the assignment target, so a view of
      // the wrong class under this ID fails with ClassCastException here instead of returning
      // null.
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = AppResources.id.llControl;
      ConstraintLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = AppResources.id.llFont;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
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

      id = AppResources.id.llRecycle;
      ConstraintLayout llRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecycle == null) {
        break missingId;
      }

      id = AppResources.id.llRightRoot;
      ConstraintLayout llRightRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRightRoot == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot fail by absence; if rootView
      // is not a ConstraintLayout it throws at this point, after the first eight lookups have
      // already run.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = AppResources.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = AppResources.id.llSpeechPlay;
      LinearLayout llSpeechPlay = ViewBindings.findChildViewById(rootView, id);
      if (llSpeechPlay == null) {
        break missingId;
      }

      id = AppResources.id.llTtsSpeed;
      LinearLayout llTtsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llTtsSpeed == null) {
        break missingId;
      }

      id = AppResources.id.llWave;
      ConstraintLayout llWave = ViewBindings.findChildViewById(rootView, id);
      if (llWave == null) {
        break missingId;
      }

      id = AppResources.id.lottie_wave_view;
      LottieWaveView lottieWaveView = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveView == null) {
        break missingId;
      }

      id = AppResources.id.tv_earbud;
      TextView tvEarbud = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbud == null) {
        break missingId;
      }

      id = AppResources.id.tvLanLeft;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = AppResources.id.tvLanRight;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.vCenterImage;
      ImageView vCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (vCenterImage == null) {
        break missingId;
      }

      id = AppResources.id.vExchange;
      ImageView vExchange = ViewBindings.findChildViewById(rootView, id);
      if (vExchange == null) {
        break missingId;
      }

      id = AppResources.id.vRecordBtn;
      ImageView vRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (vRecordBtn == null) {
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

      id = AppResources.id.v_tap_tip;
      TextView vTapTip = ViewBindings.findChildViewById(rootView, id);
      if (vTapTip == null) {
        break missingId;
      }

      id = AppResources.id.vTopLayout;
      ConstraintLayout vTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTopLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast a second time so it fills both
      // the rootView and llRoot slots.
      return new TranslateFragmentListenBinding((ConstraintLayout) rootView, ivOffline, llControl,
          llFont, llLanLeft, llLanRight, llLeftRoot, llRecycle, llRightRoot, llRoot, llSetting,
          llSpeechPlay, llTtsSpeed, llWave, lottieWaveView, tvEarbud, tvLanLeft, tvLanRight,
          vBackIv, vCenterImage, vExchange, vRecordBtn, vRecycleView, vSpaceLine, vTapTip,
          vTopLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so if the vTopLayout
    // lookup failed the message names vTopLayout and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, which keeps every field's non-null rule true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to build an instance; it simply stores the already checked
   * views.
   */
  private TranslateFragmentListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOffline, @NonNull ConstraintLayout llControl,
      @NonNull LinearLayout llFont, @NonNull LinearLayout llLanLeft,
      @NonNull LinearLayout llLanRight, @NonNull ConstraintLayout llLeftRoot,
      @NonNull ConstraintLayout llRecycle, @NonNull ConstraintLayout llRightRoot,
      @NonNull ConstraintLayout llRoot, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llSpeechPlay, @NonNull LinearLayout llTtsSpeed,
      @NonNull ConstraintLayout llWave, @NonNull LottieWaveView lottieWaveView,
      @NonNull TextView tvEarbud, @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight,
      @NonNull ImageView vBackIv, @NonNull ImageView vCenterImage, @NonNull ImageView vExchange,
      @NonNull ImageView vRecordBtn, @NonNull AutoScrollRecyclerView vRecycleView,
      @NonNull View vSpaceLine, @NonNull TextView vTapTip, @NonNull ConstraintLayout vTopLayout) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
    this.llControl = llControl;
    this.llFont = llFont;
    this.llLanLeft = llLanLeft;
    this.llLanRight = llLanRight;
    this.llLeftRoot = llLeftRoot;
    this.llRecycle = llRecycle;
    this.llRightRoot = llRightRoot;
    this.llRoot = llRoot;
    this.llSetting = llSetting;
    this.llSpeechPlay = llSpeechPlay;
    this.llTtsSpeed = llTtsSpeed;
    this.llWave = llWave;
    this.lottieWaveView = lottieWaveView;
    this.tvEarbud = tvEarbud;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.vBackIv = vBackIv;
    this.vCenterImage = vCenterImage;
    this.vExchange = vExchange;
    this.vRecordBtn = vRecordBtn;
    this.vRecycleView = vRecycleView;
    this.vSpaceLine = vSpaceLine;
    this.vTapTip = vTapTip;
    this.vTopLayout = vTopLayout;
  }

  /**
   * Returns the root given to bind, which is also the view that inflate attached to a parent when
   * asked to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
