/*
 * Holds typed references to the views of the activity_ixlefen_setting layout so callers reach them
 * without repeated lookups. Creation goes through inflate, which inflates the layout, optionally
 * adds it to a parent, and hands the tree to bind. bind looks up each id under the root, wraps the
 * included title bar in its own binding, and passes every result to the private constructor. If
 * any required id is absent, no instance is built and a NullPointerException names the resource.
 * The object keeps only final references, set once, and adds no other state.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.SettingItem;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Only bind creates instances, because the constructor is private. So any instance a caller holds
 * has every field set. Implementing ViewBinding lets code that knows only that interface reach the
 * root through getRoot.
 */
public final class ActivityIxlefenSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is ConstraintLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAiModel;

  @NonNull
  public final ConstraintLayout clAiRefine;

  @NonNull
  public final ConstraintLayout clSpeechInterval;

  @NonNull
  public final ConstraintLayout clSpeed;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ConstraintLayout clVolumeGroup;

  /**
   * Typed as plain View, unlike dividerVolume. Any element type under divider_voice satisfies the
   * lookup, but callers get only View methods without a cast.
   */
  @NonNull
  public final View dividerVoice;

  /**
   * Must be a MaterialDivider or a subclass. bind assigns the lookup result to this type, so
   * another element type fails with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final MaterialDivider dividerVolume;

  @NonNull
  public final FrameLayout flCustomTrans;

  /**
   * Typed as ConstraintLayout in spite of its prefix. The layout element with id fl_greeting must
   * therefore be a ConstraintLayout or subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flGreeting;

  @NonNull
  public final ImageView ivAiIcon;

  @NonNull
  public final ImageView ivAiModelIcon;

  @NonNull
  public final ImageView ivFontSizeArrow;

  @NonNull
  public final ImageView ivGreetingIcon;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivSpeechIntervalIcon;

  @NonNull
  public final ImageView ivSpeechIntervalTip;

  @NonNull
  public final ImageView ivSpeedIcon;

  @NonNull
  public final ImageView ivVoiceIcon;

  @NonNull
  public final ImageView ivVoiceOther;

  @NonNull
  public final ImageView ivVoiceSelf;

  /**
   * A nested binding rather than a View. The included title bar's own children are reached through
   * this object, and its root is the view bind found under layout_title_bar.
   */
  @NonNull
  public final CommIncludeTitleBarBinding layoutTitleBar;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final LinearLayout llSpeechIntervalOptions;

  @NonNull
  public final LinearLayout llSpeedOptions;

  @NonNull
  public final LinearLayout llVoiceOther;

  @NonNull
  public final LinearLayout llVoiceSelf;

  /**
   * Typed as the AppCompat seek bar, so the element under sb_system_energy must be that class or a
   * subclass. The same rule holds for sbTtsEnergy.
   */
  @NonNull
  public final AppCompatSeekBar sbSystemEnergy;

  @NonNull
  public final AppCompatSeekBar sbTtsEnergy;

  /**
   * A SettingItem from the module's ui.widget package. bind needs the view under si_custom_trans
   * to be that type, and it sits beside flCustomTrans, which is looked up separately.
   */
  @NonNull
  public final SettingItem siCustomTrans;

  /**
   * Declared as android.widget.Switch. A switch element of another class under switch_ai_model,
   * switch_ai_refine or switch_tts fails the typed assignment in bind.
   */
  @NonNull
  public final Switch switchAiModel;

  @NonNull
  public final Switch switchAiRefine;

  @NonNull
  public final Switch switchTts;

  @NonNull
  public final TextView tvAiModelTip;

  @NonNull
  public final TextView tvAiModelTitle;

  @NonNull
  public final TextView tvAiRefineTip;

  @NonNull
  public final TextView tvAiRefineTitle;

  @NonNull
  public final TextView tvAppVolume;

  @NonNull
  public final TextView tvBottomLanguage;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvFont1;

  @NonNull
  public final TextView tvFont2;

  @NonNull
  public final TextView tvFont3;

  @NonNull
  public final TextView tvFontSizeValue;

  @NonNull
  public final TextView tvInterval1;

  /**
   * Field names drop the id's underscores. tvInterval15 comes from tv_interval_1_5, not from an id
   * named tv_interval_15, and tvInterval25 comes from tv_interval_2_5 in the same way.
   */
  @NonNull
  public final TextView tvInterval15;

  @NonNull
  public final TextView tvInterval2;

  @NonNull
  public final TextView tvInterval25;

  @NonNull
  public final TextView tvInterval3;

  @NonNull
  public final TextView tvSpeechIntervalTitle;

  /**
   * Same naming rule as the interval fields. tvSpeed06, tvSpeed08 and tvSpeed12 map to
   * tv_speed_0_6, tv_speed_0_8 and tv_speed_1_2, while tvSpeed1 maps to tv_speed_1.
   */
  @NonNull
  public final TextView tvSpeed06;

  @NonNull
  public final TextView tvSpeed08;

  @NonNull
  public final TextView tvSpeed1;

  @NonNull
  public final TextView tvSpeed12;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvStartUse;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView tvTopLanguage;

  @NonNull
  public final TextView tvTtsVolume;

  @NonNull
  public final TextView tvVoiceTitle;

  /**
   * Parameters must stay in the same order as the argument list in bind. Many neighbours share a
   * type, so the compiler cannot catch a swap. Exchanging tvFont1 and tvFont2, both TextView,
   * would compile and silently point each field at the other view.
   */
  private ActivityIxlefenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAiModel, @NonNull ConstraintLayout clAiRefine,
      @NonNull ConstraintLayout clSpeechInterval, @NonNull ConstraintLayout clSpeed,
      @NonNull ConstraintLayout clVoice, @NonNull ConstraintLayout clVolumeGroup,
      @NonNull View dividerVoice, @NonNull MaterialDivider dividerVolume,
      @NonNull FrameLayout flCustomTrans, @NonNull ConstraintLayout flGreeting,
      @NonNull ImageView ivAiIcon, @NonNull ImageView ivAiModelIcon,
      @NonNull ImageView ivFontSizeArrow, @NonNull ImageView ivGreetingIcon,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivSpeechIntervalIcon, @NonNull ImageView ivSpeechIntervalTip,
      @NonNull ImageView ivSpeedIcon, @NonNull ImageView ivVoiceIcon,
      @NonNull ImageView ivVoiceOther, @NonNull ImageView ivVoiceSelf,
      @NonNull CommIncludeTitleBarBinding layoutTitleBar, @NonNull LinearLayout llFontSize,
      @NonNull LinearLayout llSpeechIntervalOptions, @NonNull LinearLayout llSpeedOptions,
      @NonNull LinearLayout llVoiceOther, @NonNull LinearLayout llVoiceSelf,
      @NonNull AppCompatSeekBar sbSystemEnergy, @NonNull AppCompatSeekBar sbTtsEnergy,
      @NonNull SettingItem siCustomTrans, @NonNull Switch switchAiModel,
      @NonNull Switch switchAiRefine, @NonNull Switch switchTts, @NonNull TextView tvAiModelTip,
      @NonNull TextView tvAiModelTitle, @NonNull TextView tvAiRefineTip,
      @NonNull TextView tvAiRefineTitle, @NonNull TextView tvAppVolume,
      @NonNull TextView tvBottomLanguage, @NonNull TextView tvCallTip, @NonNull TextView tvFont1,
      @NonNull TextView tvFont2, @NonNull TextView tvFont3, @NonNull TextView tvFontSizeValue,
      @NonNull TextView tvInterval1, @NonNull TextView tvInterval15, @NonNull TextView tvInterval2,
      @NonNull TextView tvInterval25, @NonNull TextView tvInterval3,
      @NonNull TextView tvSpeechIntervalTitle, @NonNull TextView tvSpeed06,
      @NonNull TextView tvSpeed08, @NonNull TextView tvSpeed1, @NonNull TextView tvSpeed12,
      @NonNull TextView tvSpeedTitle, @NonNull TextView tvStartUse, @NonNull TextView tvTitleTips,
      @NonNull TextView tvTopLanguage, @NonNull TextView tvTtsVolume,
      @NonNull TextView tvVoiceTitle) {
    // Each step stores the reference it is given and inspects nothing. Null checks already
    // happened in bind, which is the only caller, so no field here is ever null.
    this.rootView = rootView;
    this.clAiModel = clAiModel;
    this.clAiRefine = clAiRefine;
    this.clSpeechInterval = clSpeechInterval;
    this.clSpeed = clSpeed;
    this.clVoice = clVoice;
    this.clVolumeGroup = clVolumeGroup;
    this.dividerVoice = dividerVoice;
    this.dividerVolume = dividerVolume;
    this.flCustomTrans = flCustomTrans;
    this.flGreeting = flGreeting;
    this.ivAiIcon = ivAiIcon;
    this.ivAiModelIcon = ivAiModelIcon;
    this.ivFontSizeArrow = ivFontSizeArrow;
    this.ivGreetingIcon = ivGreetingIcon;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivSpeechIntervalIcon = ivSpeechIntervalIcon;
    this.ivSpeechIntervalTip = ivSpeechIntervalTip;
    this.ivSpeedIcon = ivSpeedIcon;
    this.ivVoiceIcon = ivVoiceIcon;
    this.ivVoiceOther = ivVoiceOther;
    this.ivVoiceSelf = ivVoiceSelf;
    this.layoutTitleBar = layoutTitleBar;
    this.llFontSize = llFontSize;
    this.llSpeechIntervalOptions = llSpeechIntervalOptions;
    this.llSpeedOptions = llSpeedOptions;
    this.llVoiceOther = llVoiceOther;
    this.llVoiceSelf = llVoiceSelf;
    this.sbSystemEnergy = sbSystemEnergy;
    this.sbTtsEnergy = sbTtsEnergy;
    this.siCustomTrans = siCustomTrans;
    this.switchAiModel = switchAiModel;
    this.switchAiRefine = switchAiRefine;
    this.switchTts = switchTts;
    this.tvAiModelTip = tvAiModelTip;
    this.tvAiModelTitle = tvAiModelTitle;
    this.tvAiRefineTip = tvAiRefineTip;
    this.tvAiRefineTitle = tvAiRefineTitle;
    this.tvAppVolume = tvAppVolume;
    this.tvBottomLanguage = tvBottomLanguage;
    this.tvCallTip = tvCallTip;
    this.tvFont1 = tvFont1;
    this.tvFont2 = tvFont2;
    this.tvFont3 = tvFont3;
    this.tvFontSizeValue = tvFontSizeValue;
    this.tvInterval1 = tvInterval1;
    this.tvInterval15 = tvInterval15;
    this.tvInterval2 = tvInterval2;
    this.tvInterval25 = tvInterval25;
    this.tvInterval3 = tvInterval3;
    this.tvSpeechIntervalTitle = tvSpeechIntervalTitle;
    this.tvSpeed06 = tvSpeed06;
    this.tvSpeed08 = tvSpeed08;
    this.tvSpeed1 = tvSpeed1;
    this.tvSpeed12 = tvSpeed12;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvStartUse = tvStartUse;
    this.tvTitleTips = tvTitleTips;
    this.tvTopLanguage = tvTopLanguage;
    this.tvTtsVolume = tvTtsVolume;
    this.tvVoiceTitle = tvVoiceTitle;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to ConstraintLayout. This is the
   * view an activity would pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. Inflation therefore builds the root without
   * parent layout params, and the result is detached until the caller places it.
   */
  @NonNull
  public static ActivityIxlefenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, serves two purposes: it supplies layout params during inflation and it
   * is the target of the optional addView. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityIxlefenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so it returns the inflated root rather than
    // the parent. With true it would return the parent, and bind would search the wrong tree.
    // Attaching happens separately below.
    View root = inflater.inflate(AppResources.layout.activity_ixlefen_setting, parent, false);
    // With attachToParent true and a null parent, the addView call throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a required id is missing, the exception leaves the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Binds an already inflated activity_ixlefen_setting tree. Lookups run in field order and stop
   * at the first missing id. If several views are absent, only the first one in this order is
   * named.
   */
  @NonNull
  public static ActivityIxlefenSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id lives outside the block so that after a break it still holds the id that failed. For
    // example, if cl_ai_model is found but cl_ai_refine is not, the second check breaks with id
    // equal to AppResources.id.cl_ai_refine. The code after the block reads that value for the
    // message.
    missingId: {
      // Lookups search under rootView, and their order matches the field order. Reordering these
      // steps changes which id is reported when several are absent, but not whether binding
      // succeeds.
      id = AppResources.id.cl_ai_model;
      ConstraintLayout clAiModel = ViewBindings.findChildViewById(rootView, id);
      if (clAiModel == null) {
        break missingId;
      }

      id = AppResources.id.cl_ai_refine;
      ConstraintLayout clAiRefine = ViewBindings.findChildViewById(rootView, id);
      if (clAiRefine == null) {
        break missingId;
      }

      id = AppResources.id.cl_speech_interval;
      ConstraintLayout clSpeechInterval = ViewBindings.findChildViewById(rootView, id);
      if (clSpeechInterval == null) {
        break missingId;
      }

      id = AppResources.id.cl_speed;
      ConstraintLayout clSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clSpeed == null) {
        break missingId;
      }

      id = AppResources.id.cl_voice;
      ConstraintLayout clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = AppResources.id.cl_volume_group;
      ConstraintLayout clVolumeGroup = ViewBindings.findChildViewById(rootView, id);
      if (clVolumeGroup == null) {
        break missingId;
      }

      id = AppResources.id.divider_voice;
      // Looked up as View, so only absence can fail here; a wrong element type cannot.
      View dividerVoice = ViewBindings.findChildViewById(rootView, id);
      if (dividerVoice == null) {
        break missingId;
      }

      id = AppResources.id.divider_volume;
      // The generic lookup result is cast at this assignment. A view of another class under
      // divider_volume throws ClassCastException here instead of breaking to the missing-view
      // path.
      MaterialDivider dividerVolume = ViewBindings.findChildViewById(rootView, id);
      if (dividerVolume == null) {
        break missingId;
      }

      id = AppResources.id.fl_custom_trans;
      FrameLayout flCustomTrans = ViewBindings.findChildViewById(rootView, id);
      if (flCustomTrans == null) {
        break missingId;
      }

      id = AppResources.id.fl_greeting;
      ConstraintLayout flGreeting = ViewBindings.findChildViewById(rootView, id);
      if (flGreeting == null) {
        break missingId;
      }

      id = AppResources.id.iv_ai_icon;
      ImageView ivAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_ai_model_icon;
      ImageView ivAiModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiModelIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_font_size_arrow;
      ImageView ivFontSizeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFontSizeArrow == null) {
        break missingId;
      }

      id = AppResources.id.iv_greeting_icon;
      ImageView ivGreetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGreetingIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_speech_interval_icon;
      ImageView ivSpeechIntervalIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechIntervalIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_speech_interval_tip;
      ImageView ivSpeechIntervalTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeechIntervalTip == null) {
        break missingId;
      }

      id = AppResources.id.iv_speed_icon;
      ImageView ivSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_voice_icon;
      ImageView ivVoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_voice_other;
      ImageView ivVoiceOther = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceOther == null) {
        break missingId;
      }

      id = AppResources.id.iv_voice_self;
      ImageView ivVoiceSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSelf == null) {
        break missingId;
      }

      // The include is found by its include id as a plain View and only then wrapped. Its type is
      // not checked at this step.
      id = AppResources.id.layout_title_bar;
      View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, before the remaining lookups.
      // If a later id is missing, this binding is discarded along with the exception and nothing
      // references it.
      CommIncludeTitleBarBinding binding_layoutTitleBar = CommIncludeTitleBarBinding.bind(layoutTitleBar);

      id = AppResources.id.ll_font_size;
      LinearLayout llFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = AppResources.id.ll_speech_interval_options;
      LinearLayout llSpeechIntervalOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSpeechIntervalOptions == null) {
        break missingId;
      }

      id = AppResources.id.ll_speed_options;
      LinearLayout llSpeedOptions = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedOptions == null) {
        break missingId;
      }

      id = AppResources.id.ll_voice_other;
      LinearLayout llVoiceOther = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceOther == null) {
        break missingId;
      }

      id = AppResources.id.ll_voice_self;
      LinearLayout llVoiceSelf = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceSelf == null) {
        break missingId;
      }

      id = AppResources.id.sb_system_energy;
      AppCompatSeekBar sbSystemEnergy = ViewBindings.findChildViewById(rootView, id);
      if (sbSystemEnergy == null) {
        break missingId;
      }

      id = AppResources.id.sb_tts_energy;
      AppCompatSeekBar sbTtsEnergy = ViewBindings.findChildViewById(rootView, id);
      if (sbTtsEnergy == null) {
        break missingId;
      }

      // The custom SettingItem is subject to the same typed-assignment rule. The element under
      // si_custom_trans must be that class for this step to pass.
      id = AppResources.id.si_custom_trans;
      SettingItem siCustomTrans = ViewBindings.findChildViewById(rootView, id);
      if (siCustomTrans == null) {
        break missingId;
      }

      // Each of the three switch lookups breaks only on absence; a different widget class surfaces
      // as ClassCastException at the assignment.
      id = AppResources.id.switch_ai_model;
      Switch switchAiModel = ViewBindings.findChildViewById(rootView, id);
      if (switchAiModel == null) {
        break missingId;
      }

      id = AppResources.id.switch_ai_refine;
      Switch switchAiRefine = ViewBindings.findChildViewById(rootView, id);
      if (switchAiRefine == null) {
        break missingId;
      }

      id = AppResources.id.switch_tts;
      Switch switchTts = ViewBindings.findChildViewById(rootView, id);
      if (switchTts == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_model_tip;
      TextView tvAiModelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAiModelTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_model_title;
      TextView tvAiModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiModelTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_refine_tip;
      TextView tvAiRefineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRefineTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_refine_title;
      TextView tvAiRefineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiRefineTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_app_volume;
      TextView tvAppVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVolume == null) {
        break missingId;
      }

      id = AppResources.id.tv_bottom_language;
      TextView tvBottomLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_call_tip;
      TextView tvCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_1;
      TextView tvFont1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_2;
      TextView tvFont2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_3;
      TextView tvFont3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_size_value;
      TextView tvFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeValue == null) {
        break missingId;
      }

      id = AppResources.id.tv_interval_1;
      TextView tvInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval1 == null) {
        break missingId;
      }

      // The id carries an extra underscore compared with the field name. Renaming the id in the
      // layout means changing this reference, not the field.
      id = AppResources.id.tv_interval_1_5;
      TextView tvInterval15 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval15 == null) {
        break missingId;
      }

      id = AppResources.id.tv_interval_2;
      TextView tvInterval2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_interval_2_5;
      TextView tvInterval25 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval25 == null) {
        break missingId;
      }

      id = AppResources.id.tv_interval_3;
      TextView tvInterval3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_speech_interval_title;
      TextView tvSpeechIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeechIntervalTitle == null) {
        break missingId;
      }

      // The speed ids follow the same pattern, for example tv_speed_0_6 for tvSpeed06. A renamed
      // id must be updated here and in the layout together.
      id = AppResources.id.tv_speed_0_6;
      TextView tvSpeed06 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed06 == null) {
        break missingId;
      }

      id = AppResources.id.tv_speed_0_8;
      TextView tvSpeed08 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed08 == null) {
        break missingId;
      }

      id = AppResources.id.tv_speed_1;
      TextView tvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_speed_1_2;
      TextView tvSpeed12 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed12 == null) {
        break missingId;
      }

      id = AppResources.id.tv_speed_title;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      id = AppResources.id.tv_title_tips;
      TextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_top_language;
      TextView tvTopLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_tts_volume;
      TextView tvTtsVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsVolume == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every id in the sequence was
      // found, including the title bar include.
      id = AppResources.id.tv_voice_title;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's type. If the layout's top element is
      // not a ConstraintLayout, this throws ClassCastException even though every child was found.
      // The argument order mirrors the constructor's parameter list.
      return new ActivityIxlefenSettingBinding((ConstraintLayout) rootView, clAiModel, clAiRefine,
          clSpeechInterval, clSpeed, clVoice, clVolumeGroup, dividerVoice, dividerVolume,
          flCustomTrans, flGreeting, ivAiIcon, ivAiModelIcon, ivFontSizeArrow, ivGreetingIcon,
          ivIcon1, ivIcon2, ivSpeechIntervalIcon, ivSpeechIntervalTip, ivSpeedIcon, ivVoiceIcon,
          ivVoiceOther, ivVoiceSelf, binding_layoutTitleBar, llFontSize, llSpeechIntervalOptions,
          llSpeedOptions, llVoiceOther, llVoiceSelf, sbSystemEnergy, sbTtsEnergy, siCustomTrans,
          switchAiModel, switchAiRefine, switchTts, tvAiModelTip, tvAiModelTitle, tvAiRefineTip,
          tvAiRefineTitle, tvAppVolume, tvBottomLanguage, tvCallTip, tvFont1, tvFont2, tvFont3,
          tvFontSizeValue, tvInterval1, tvInterval15, tvInterval2, tvInterval25, tvInterval3,
          tvSpeechIntervalTitle, tvSpeed06, tvSpeed08, tvSpeed1, tvSpeed12, tvSpeedTitle,
          tvStartUse, tvTitleTips, tvTopLanguage, tvTtsVolume, tvVoiceTitle);
    }
    // Only reached through a break, so id is the first missing one in field order. getResourceName
    // turns it into the package:type/entry form; for a missing tv_voice_title the text ends in
    // id/tv_voice_title. An id with no resource name would throw Resources.NotFoundException from
    // this call instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and neither inflate method catches it, so it reaches whoever
    // called inflate or bind, with the message prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
