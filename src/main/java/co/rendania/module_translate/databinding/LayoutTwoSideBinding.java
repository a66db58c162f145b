/*
 * Holds typed references to the sixteen views of the two-side layout, under a ConstraintLayout
 * root. Both inflate overloads end in bind, and bind can also wrap a root that is already
 * inflated. bind resolves every child by id and calls the private constructor only after all of
 * them are found. So once an instance exists, every public field holds a non-null view, and a
 * layout that lacks any of them fails inside bind rather than at first use.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.CompatibleRecyclerView;
import co.rendania.module_translate.ui.widget.LottieWaveView;

import com.lihang.ShadowLayout;

public final class LayoutTwoSideBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, bind resolves this from the views under rootView, and it is
   * never null once the instance exists, so callers need no null checks.
   */
  @NonNull
  public final ImageView ivRecordBottom;

  @NonNull
  public final ImageView ivVoiceSelect;

  @NonNull
  public final LinearLayout llBottomControl;

  @NonNull
  public final ConstraintLayout llDisable;

  @NonNull
  public final ConstraintLayout llEnable;

  @NonNull
  public final ConstraintLayout llLan;

  @NonNull
  public final RelativeLayout llVoiceSelect;

  @NonNull
  public final LottieWaveView lottieWaveLeft;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLanBottom;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final ImageView vIconDevice;

  @NonNull
  public final ImageView vInvertTriangle;

  @NonNull
  public final CompatibleRecyclerView vRecycleView;

  @NonNull
  public final TextView vTapTip;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; this
   * constructor only stores them.
   */
  private LayoutTwoSideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRecordBottom,
      @NonNull ImageView ivVoiceSelect, @NonNull LinearLayout llBottomControl,
      @NonNull ConstraintLayout llDisable, @NonNull ConstraintLayout llEnable,
      @NonNull ConstraintLayout llLan, @NonNull RelativeLayout llVoiceSelect,
      @NonNull LottieWaveView lottieWaveLeft, @NonNull ShadowLayout shadowLayout,
      @NonNull TextView tvDirection, @NonNull TextView tvLanBottom, @NonNull TextView tvLanguage,
      @NonNull ImageView vIconDevice, @NonNull ImageView vInvertTriangle,
      @NonNull CompatibleRecyclerView vRecycleView, @NonNull TextView vTapTip) {
    this.rootView = rootView;
    this.ivRecordBottom = ivRecordBottom;
    this.ivVoiceSelect = ivVoiceSelect;
    this.llBottomControl = llBottomControl;
    this.llDisable = llDisable;
    this.llEnable = llEnable;
    this.llLan = llLan;
    this.llVoiceSelect = llVoiceSelect;
    this.lottieWaveLeft = lottieWaveLeft;
    this.shadowLayout = shadowLayout;
    this.tvDirection = tvDirection;
    this.tvLanBottom = tvLanBottom;
    this.tvLanguage = tvLanguage;
    this.vIconDevice = vIconDevice;
    this.vInvertTriangle = vInvertTriangle;
    this.vRecycleView = vRecycleView;
    this.vTapTip = vTapTip;
  }

  /**
   * Returns the same view bind received. On the inflate routes this is the layout's top-level
   * view, already added to parent when attachToParent was true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached;
   * the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static LayoutTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView dereferences
   * parent.
   */
  @NonNull
  public static LayoutTwoSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent but
    // still return the layout's own root, which bind then casts to ConstraintLayout. With true it
    // would return parent instead.
    View root = inflater.inflate(R_2.layout.layout_two_side, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root; addView appends
    // it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id. If all children are found but
   * rootView is not a ConstraintLayout, it throws ClassCastException at the constructor call.
   */
  @NonNull
  public static LayoutTwoSideBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Any break skips the return and falls through to the throw below, with id still holding the
    // id that was just not found.
    missingId: {
      id = R_2.id.ivRecordBottom;
      ImageView ivRecordBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBottom == null) {
        break missingId;
      }

      id = R_2.id.iv_voice_select;
      ImageView ivVoiceSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSelect == null) {
        break missingId;
      }

      id = R_2.id.llBottomControl;
      LinearLayout llBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControl == null) {
        break missingId;
      }

      id = R_2.id.ll_disable;
      ConstraintLayout llDisable = ViewBindings.findChildViewById(rootView, id);
      if (llDisable == null) {
        break missingId;
      }

      id = R_2.id.ll_enable;
      ConstraintLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R_2.id.llLan;
      ConstraintLayout llLan = ViewBindings.findChildViewById(rootView, id);
      if (llLan == null) {
        break missingId;
      }

      id = R_2.id.ll_voice_select;
      RelativeLayout llVoiceSelect = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceSelect == null) {
        break missingId;
      }

      id = R_2.id.lottie_wave_left;
      LottieWaveView lottieWaveLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaveLeft == null) {
        break missingId;
      }

      id = R_2.id.shadowLayout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R_2.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R_2.id.tvLanBottom;
      TextView tvLanBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLanBottom == null) {
        break missingId;
      }

      id = R_2.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R_2.id.vIconDevice;
      ImageView vIconDevice = ViewBindings.findChildViewById(rootView, id);
      if (vIconDevice == null) {
        break missingId;
      }

      id = R_2.id.v_invert_triangle;
      ImageView vInvertTriangle = ViewBindings.findChildViewById(rootView, id);
      if (vInvertTriangle == null) {
        break missingId;
      }

      id = R_2.id.vRecycleView;
      CompatibleRecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R_2.id.v_tap_tip;
      TextView vTapTip = ViewBindings.findChildViewById(rootView, id);
      if (vTapTip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast of rootView is checked
      // only here.
      return new LayoutTwoSideBinding((ConstraintLayout) rootView, ivRecordBottom, ivVoiceSelect,
          llBottomControl, llDisable, llEnable, llLan, llVoiceSelect, lottieWaveLeft, shadowLayout,
          tvDirection, tvLanBottom, tvLanguage, vIconDevice, vInvertTriangle, vRecycleView,
          vTapTip);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // iv_voice_select is reported under id/iv_voice_select. If the id is unknown to rootView's
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so a caller that wants to handle it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
