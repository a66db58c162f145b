/*
 * Binds a settings screen layout to typed fields: 32 child views, one nested binding and the root.
 * inflate builds the view tree from the layout resource and hands its root to bind. bind looks up
 * each child by id in the same order as the field list and constructs the binding only when every
 * lookup succeeds. The first absent id ends the search and is named in a NullPointerException. The
 * title bar is an included layout, so its root is found as a plain View and wrapped in that
 * layout's own binding, which is stored in place of the view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.SettingItem;

import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class TranslateActivitySettingBinding implements ViewBinding {
  /**
   * The object passed to bind, returned unchanged by getRoot. bind casts it to ConstraintLayout,
   * so the layout's top view must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null for any instance. bind throws before the private
   * constructor runs if any lookup fails, so callers never need null checks on these fields.
   */
  @NonNull
  public final ConstraintLayout areaImportant;

  @NonNull
  public final ImageView iconMore1;

  @NonNull
  public final ImageView iconMore2;

  @NonNull
  public final ImageView ivEnvDevice;

  @NonNull
  public final ImageView ivVoiceOther;

  @NonNull
  public final ImageView ivVoiceSelf;

  @NonNull
  public final ImageView ivWave;

  @NonNull
  public final ConstraintLayout llAboutMode;

  @NonNull
  public final LinearLayout llBattery;

  @NonNull
  public final ConstraintLayout llBubble;

  @NonNull
  public final LinearLayout llLinear;

  @NonNull
  public final ConstraintLayout llMainSetting;

  @NonNull
  public final ConstraintLayout llVoiceGender;

  @NonNull
  public final LinearLayout llVoiceGenderOther;

  @NonNull
  public final LinearLayout llVoiceGenderSelf;

  @NonNull
  public final RecyclerView rvVolume;

  @NonNull
  public final SettingItem siBreakTime;

  @NonNull
  public final SettingItem siCustomTrans;

  /**
   * siEnvironment and siFontSize are ConstraintLayout, while the other si-prefixed fields are
   * SettingItem. Each declared type must match the view in the layout, because bind's typed
   * assignment casts whatever view it finds.
   */
  @NonNull
  public final ConstraintLayout siEnvironment;

  @NonNull
  public final ConstraintLayout siFontSize;

  @NonNull
  public final SettingItem siGrabMic;

  @NonNull
  public final SettingItem siHeadsetLight;

  @NonNull
  public final SettingItem siQuickStartup;

  @NonNull
  public final SettingItem siTransTts;

  @NonNull
  public final TextView tvAboutModeName;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvLanguageOther;

  @NonNull
  public final TextView tvLanguageSelf;

  @NonNull
  public final TextView tvValueEnvNoise;

  @NonNull
  public final TextView tvValueFontSize;

  @NonNull
  public final TextView tvVoiceGender;

  @NonNull
  public final ImageView vNextIcon;

  /**
   * Holds the included title bar's binding rather than a View. The title bar's root view is
   * reached through vTitleBar.getRoot(), and its children through that binding's own fields.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so two
   * swapped ImageView or TextView arguments in the call below would still compile but point fields
   * at the wrong views. Keep argument order identical to the parameter order.
   */
  private TranslateActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaImportant, @NonNull ImageView iconMore1,
      @NonNull ImageView iconMore2, @NonNull ImageView ivEnvDevice,
      @NonNull ImageView ivVoiceOther, @NonNull ImageView ivVoiceSelf, @NonNull ImageView ivWave,
      @NonNull ConstraintLayout llAboutMode, @NonNull LinearLayout llBattery,
      @NonNull ConstraintLayout llBubble, @NonNull LinearLayout llLinear,
      @NonNull ConstraintLayout llMainSetting, @NonNull ConstraintLayout llVoiceGender,
      @NonNull LinearLayout llVoiceGenderOther, @NonNull LinearLayout llVoiceGenderSelf,
      @NonNull RecyclerView rvVolume, @NonNull SettingItem siBreakTime,
      @NonNull SettingItem siCustomTrans, @NonNull ConstraintLayout siEnvironment,
      @NonNull ConstraintLayout siFontSize, @NonNull SettingItem siGrabMic,
      @NonNull SettingItem siHeadsetLight, @NonNull SettingItem siQuickStartup,
      @NonNull SettingItem siTransTts, @NonNull TextView tvAboutModeName, @NonNull TextView tvHello,
      @NonNull TextView tvLanguageOther, @NonNull TextView tvLanguageSelf,
      @NonNull TextView tvValueEnvNoise, @NonNull TextView tvValueFontSize,
      @NonNull TextView tvVoiceGender, @NonNull ImageView vNextIcon,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.areaImportant = areaImportant;
    this.iconMore1 = iconMore1;
    this.iconMore2 = iconMore2;
    this.ivEnvDevice = ivEnvDevice;
    this.ivVoiceOther = ivVoiceOther;
    this.ivVoiceSelf = ivVoiceSelf;
    this.ivWave = ivWave;
    this.llAboutMode = llAboutMode;
    this.llBattery = llBattery;
    this.llBubble = llBubble;
    this.llLinear = llLinear;
    this.llMainSetting = llMainSetting;
    this.llVoiceGender = llVoiceGender;
    this.llVoiceGenderOther = llVoiceGenderOther;
    this.llVoiceGenderSelf = llVoiceGenderSelf;
    this.rvVolume = rvVolume;
    this.siBreakTime = siBreakTime;
    this.siCustomTrans = siCustomTrans;
    this.siEnvironment = siEnvironment;
    this.siFontSize = siFontSize;
    this.siGrabMic = siGrabMic;
    this.siHeadsetLight = siHeadsetLight;
    this.siQuickStartup = siQuickStartup;
    this.siTransTts = siTransTts;
    this.tvAboutModeName = tvAboutModeName;
    this.tvHello = tvHello;
    this.tvLanguageOther = tvLanguageOther;
    this.tvLanguageSelf = tvLanguageSelf;
    this.tvValueEnvNoise = tvValueEnvNoise;
    this.tvValueFontSize = tvValueFontSize;
    this.tvVoiceGender = tvVoiceGender;
    this.vNextIcon = vNextIcon;
    this.vTitleBar = vTitleBar;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root tag have nothing to resolve against, and the
    // returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attaching. With true, inflate would return
    // the parent instead of the new root, and bind would then run against the wrong view.
    View root = inflater.inflate(AppResources.layout.translate_activity_setting, parent, false);
    if (attachToParent) {
      // The add happens here instead, so parent must be non-null whenever attachToParent is true,
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs on the inflated root even after it is added, so lookups stay inside this layout
    // and do not reach sibling views under parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as an activity's content view, as long as its
   * root is a ConstraintLayout holding every id below.
   */
  @NonNull
  public static TranslateActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order. A layout missing several ids reports only the first in this
      // sequence, so a later failure shows up only after earlier ones are resolved.
      id = AppResources.id.area_important;
      ConstraintLayout areaImportant = ViewBindings.findChildViewById(rootView, id);
      if (areaImportant == null) {
        break missingId;
      }

      id = AppResources.id.icon_more1;
      ImageView iconMore1 = ViewBindings.findChildViewById(rootView, id);
      if (iconMore1 == null) {
        break missingId;
      }

      id = AppResources.id.icon_more2;
      ImageView iconMore2 = ViewBindings.findChildViewById(rootView, id);
      if (iconMore2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_env_device;
      ImageView ivEnvDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivEnvDevice == null) {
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

      id = AppResources.id.iv_wave;
      ImageView ivWave = ViewBindings.findChildViewById(rootView, id);
      if (ivWave == null) {
        break missingId;
      }

      id = AppResources.id.ll_about_mode;
      ConstraintLayout llAboutMode = ViewBindings.findChildViewById(rootView, id);
      if (llAboutMode == null) {
        break missingId;
      }

      id = AppResources.id.llBattery;
      LinearLayout llBattery = ViewBindings.findChildViewById(rootView, id);
      if (llBattery == null) {
        break missingId;
      }

      id = AppResources.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      id = AppResources.id.llLinear;
      LinearLayout llLinear = ViewBindings.findChildViewById(rootView, id);
      if (llLinear == null) {
        break missingId;
      }

      id = AppResources.id.llMainSetting;
      ConstraintLayout llMainSetting = ViewBindings.findChildViewById(rootView, id);
      if (llMainSetting == null) {
        break missingId;
      }

      id = AppResources.id.ll_voice_gender;
      ConstraintLayout llVoiceGender = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceGender == null) {
        break missingId;
      }

      id = AppResources.id.ll_voice_gender_other;
      LinearLayout llVoiceGenderOther = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceGenderOther == null) {
        break missingId;
      }

      id = AppResources.id.ll_voice_gender_self;
      LinearLayout llVoiceGenderSelf = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceGenderSelf == null) {
        break missingId;
      }

      id = AppResources.id.rv_volume;
      RecyclerView rvVolume = ViewBindings.findChildViewById(rootView, id);
      if (rvVolume == null) {
        break missingId;
      }

      id = AppResources.id.si_break_time;
      SettingItem siBreakTime = ViewBindings.findChildViewById(rootView, id);
      if (siBreakTime == null) {
        break missingId;
      }

      id = AppResources.id.si_custom_trans;
      SettingItem siCustomTrans = ViewBindings.findChildViewById(rootView, id);
      if (siCustomTrans == null) {
        break missingId;
      }

      id = AppResources.id.si_environment;
      // Assigned as ConstraintLayout, not SettingItem. If the layout's view under this id were a
      // SettingItem or anything else not extending ConstraintLayout, this line would throw
      // ClassCastException instead of the missing-view error.
      ConstraintLayout siEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (siEnvironment == null) {
        break missingId;
      }

      id = AppResources.id.si_font_size;
      ConstraintLayout siFontSize = ViewBindings.findChildViewById(rootView, id);
      if (siFontSize == null) {
        break missingId;
      }

      id = AppResources.id.si_grab_mic;
      SettingItem siGrabMic = ViewBindings.findChildViewById(rootView, id);
      if (siGrabMic == null) {
        break missingId;
      }

      id = AppResources.id.si_headset_light;
      SettingItem siHeadsetLight = ViewBindings.findChildViewById(rootView, id);
      if (siHeadsetLight == null) {
        break missingId;
      }

      id = AppResources.id.si_quick_startup;
      SettingItem siQuickStartup = ViewBindings.findChildViewById(rootView, id);
      if (siQuickStartup == null) {
        break missingId;
      }

      id = AppResources.id.si_trans_tts;
      SettingItem siTransTts = ViewBindings.findChildViewById(rootView, id);
      if (siTransTts == null) {
        break missingId;
      }

      id = AppResources.id.tv_about_mode_name;
      TextView tvAboutModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutModeName == null) {
        break missingId;
      }

      id = AppResources.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_other;
      TextView tvLanguageOther = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageOther == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_self;
      TextView tvLanguageSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelf == null) {
        break missingId;
      }

      id = AppResources.id.tv_value_env_noise;
      TextView tvValueEnvNoise = ViewBindings.findChildViewById(rootView, id);
      if (tvValueEnvNoise == null) {
        break missingId;
      }

      id = AppResources.id.tv_value_font_size;
      TextView tvValueFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFontSize == null) {
        break missingId;
      }

      id = AppResources.id.tv_voice_gender;
      TextView tvVoiceGender = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceGender == null) {
        break missingId;
      }

      id = AppResources.id.vNextIcon;
      ImageView vNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (vNextIcon == null) {
        break missingId;
      }

      id = AppResources.id.vTitleBar;
      // Typed as plain View because an included layout is found through its root. Only presence is
      // checked here; the included layout's own children are handled by its binding.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Lookups inside the included layout are delegated to that binding's bind. Any failure there
      // comes from that call, not from the missingId path of this method.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Only reached when all 33 lookups succeeded. The root cast happens here, after the children
      // are found, so a non-ConstraintLayout root with every child present still fails, with
      // ClassCastException.
      return new TranslateActivitySettingBinding((ConstraintLayout) rootView, areaImportant,
          iconMore1, iconMore2, ivEnvDevice, ivVoiceOther, ivVoiceSelf, ivWave, llAboutMode,
          llBattery, llBubble, llLinear, llMainSetting, llVoiceGender, llVoiceGenderOther,
          llVoiceGenderSelf, rvVolume, siBreakTime, siCustomTrans, siEnvironment, siFontSize,
          siGrabMic, siHeadsetLight, siQuickStartup, siTransTts, tvAboutModeName, tvHello,
          tvLanguageOther, tvLanguageSelf, tvValueEnvNoise, tvValueFontSize, tvVoiceGender,
          vNextIcon, binding_vTitleBar);
    }
    // Reached only through a break out of the labelled block, and id still holds the lookup that
    // failed. If both tv_hello and vTitleBar are missing, tv_hello is checked earlier, so its
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, including package and type,
    // so the missing view can be traced to its layout id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
