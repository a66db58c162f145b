/*
 * Binds the TTS settings layout: inflate builds the view tree from its layout resource, and bind
 * collects twelve required views under the root ConstraintLayout into final public fields. bind
 * stops at the first id missing in its lookup order and throws, so a binding it returns never
 * holds a null field. Field types follow the declarations rather than the names: ivOpenTts is a
 * Switch, while llBottomControl and rvContent are ConstraintLayouts.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.MyRuleSeekBar;

public final class LayoutTtsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as android.widget.Switch, so a view under this id whose class is not a Switch fails
   * the cast in bind.
   */
  @NonNull
  public final Switch ivOpenTts;

  @NonNull
  public final ConstraintLayout llBottomControl;

  @NonNull
  public final ConstraintLayout rvContent;

  @NonNull
  public final TextView ttsGreyTip;

  @NonNull
  public final TextView tvFontShowDemo;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vConfirmTv;

  @NonNull
  public final View vGreyLine;

  /**
   * bind casts the view found at v_rule_seek_bar to MyRuleSeekBar, so the layout must declare that
   * class or a subclass of it.
   */
  @NonNull
  public final MyRuleSeekBar vRuleSeekBar;

  /**
   * Private and reached only through bind, which has already checked each argument for null.
   */
  private LayoutTtsSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull Switch ivOpenTts, @NonNull ConstraintLayout llBottomControl,
      @NonNull ConstraintLayout rvContent, @NonNull TextView ttsGreyTip,
      @NonNull TextView tvFontShowDemo, @NonNull TextView tvSmall, @NonNull TextView tvSpeedValue,
      @NonNull TextView tvTitle, @NonNull TextView vConfirmTv, @NonNull View vGreyLine,
      @NonNull MyRuleSeekBar vRuleSeekBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOpenTts = ivOpenTts;
    this.llBottomControl = llBottomControl;
    this.rvContent = rvContent;
    this.ttsGreyTip = ttsGreyTip;
    this.tvFontShowDemo = tvFontShowDemo;
    this.tvSmall = tvSmall;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTitle = tvTitle;
    this.vConfirmTv = vConfirmTv;
    this.vGreyLine = vGreyLine;
    this.vRuleSeekBar = vRuleSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTtsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards through addView only if asked,
   * so the binding wraps the new root and never the parent; attaching needs a non-null parent.
   */
  @NonNull
  public static LayoutTtsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.layout_tts_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twelve ids in field order; the ids mix snake case and camel case, such as iv_close
   * and ivOpenTts, and each must match the layout exactly.
   */
  @NonNull
  public static LayoutTtsSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in 'id'.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // iv_close throws ClassCastException rather than reaching the missing-id path.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ivOpenTts;
      Switch ivOpenTts = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenTts == null) {
        break missingId;
      }

      id = AppResources.id.ll_bottom_control;
      ConstraintLayout llBottomControl = ViewBindings.findChildViewById(rootView, id);
      if (llBottomControl == null) {
        break missingId;
      }

      id = AppResources.id.rv_content;
      ConstraintLayout rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = AppResources.id.tts_grey_tip;
      TextView ttsGreyTip = ViewBindings.findChildViewById(rootView, id);
      if (ttsGreyTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_show_demo;
      TextView tvFontShowDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvFontShowDemo == null) {
        break missingId;
      }

      id = AppResources.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = AppResources.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vConfirmTv;
      TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTv == null) {
        break missingId;
      }

      id = AppResources.id.v_grey_line;
      View vGreyLine = ViewBindings.findChildViewById(rootView, id);
      if (vGreyLine == null) {
        break missingId;
      }

      id = AppResources.id.v_rule_seek_bar;
      MyRuleSeekBar vRuleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vRuleSeekBar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all twelve views have been found.
      return new LayoutTtsSettingBinding((ConstraintLayout) rootView, ivClose, ivOpenTts,
          llBottomControl, rvContent, ttsGreyTip, tvFontShowDemo, tvSmall, tvSpeedValue, tvTitle,
          vConfirmTv, vGreyLine, vRuleSeekBar);
    }
    // id still holds the first missing id, and getResourceName gives its full name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
