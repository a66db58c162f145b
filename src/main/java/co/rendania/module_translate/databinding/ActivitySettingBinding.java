/*
 * Binds the settings activity layout to typed view references. One `inflate` builds the view tree
 * from the activity_setting layout and the other forwards to it; both then pass the root to
 * `bind`. `bind` looks up every required descendant by resource id, in a fixed order, and wraps
 * the two included layouts in their own binding objects. It then hands all references to the
 * private constructor, so callers read views as public final fields instead of searching the tree.
 * If any lookup comes back empty, `bind` stops at that id and throws a NullPointerException naming
 * it, so a half-filled binding is never returned.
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
 * Instances come only from `bind` (directly or through `inflate`), because the constructor is
 * private; each public field is filled once and never reassigned, so references stay tied to the
 * one view tree they were found in.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through `getRoot`, which returns it typed as ConstraintLayout; `bind`
   * casts the given root to that class before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeedGroup;

  @NonNull
  public final ConstraintLayout clTopGroup;

  @NonNull
  public final ConstraintLayout clVoiceEnergy;

  @NonNull
  public final ConstraintLayout clVolumeGroup;

  /**
   * Declared as plain View, unlike the other two dividers, so the lookup in `bind` accepts a view
   * of any class under this id; callers get only View methods unless they cast.
   */
  @NonNull
  public final View dividerGender;

  @NonNull
  public final MaterialDivider dividerTts;

  @NonNull
  public final MaterialDivider dividerVolume;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flOpenTts;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  /**
   * Typed as Switch; because the lookup result is assigned through a generic return type, a view
   * of another class under this id would throw ClassCastException inside `bind` rather than the
   * missing-view exception.
   */
  @NonNull
  public final Switch ivOpenTts;

  @NonNull
  public final ImageView ivTtsIcon;

  @NonNull
  public final ImageView ivVoiceOther;

  @NonNull
  public final ImageView ivVoiceSelf;

  @NonNull
  public final ImageView ivVoiceTips;

  @NonNull
  public final ImageView ivVolumeTips;

  /**
   * Holds the binding of an included layout rather than a view; views inside the title bar are
   * reached through this object's own fields, and its root is the view found under
   * layout_title_bar.
   */
  @NonNull
  public final CommIncludeTitleBarBinding layoutTitleBar;

  /**
   * Same pattern as `layoutTitleBar`: a nested binding whose root is the view found under
   * layout_tts_setting.
   */
  @NonNull
  public final LayoutRemoteTtsSettingBinding layoutTtsSetting;

  @NonNull
  public final LinearLayout llSettingContainer;

  /**
   * Typed as ConstraintLayout, and looked up with that type in `bind`, so the layout must declare
   * this id on a ConstraintLayout or `bind` throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llVoiceGender;

  @NonNull
  public final LinearLayout llVoiceGenderOther;

  @NonNull
  public final LinearLayout llVoiceGenderSelf;

  @NonNull
  public final AppCompatSeekBar sbSystemEnergy;

  @NonNull
  public final AppCompatSeekBar sbTtsEnergy;

  @NonNull
  public final AppCompatSeekBar sbVoiceEnergy;

  /**
   * Custom widget type from the ui.widget package; `bind` only checks that a view with this id
   * exists and is assignable to SettingItem.
   */
  @NonNull
  public final SettingItem siCustomTrans;

  @NonNull
  public final SettingItem siTransFontSize;

  @NonNull
  public final TextView ttsGreyTip;

  @NonNull
  public final TextView tvAppVolume;

  @NonNull
  public final TextView tvCallTip;

  @NonNull
  public final TextView tvFont1;

  @NonNull
  public final TextView tvFont2;

  @NonNull
  public final TextView tvFont3;

  @NonNull
  public final TextView tvFont4;

  @NonNull
  public final TextView tvFont5;

  @NonNull
  public final TextView tvFontShowDemo;

  @NonNull
  public final TextView tvLanguageOther;

  @NonNull
  public final TextView tvLanguageSelf;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvTtsVolume;

  @NonNull
  public final TextView tvVoiceTips;

  @NonNull
  public final TextView tvVoiceTipsDesc;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeedGroup, @NonNull ConstraintLayout clTopGroup,
      @NonNull ConstraintLayout clVoiceEnergy, @NonNull ConstraintLayout clVolumeGroup,
      @NonNull View dividerGender, @NonNull MaterialDivider dividerTts,
      @NonNull MaterialDivider dividerVolume, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flOpenTts, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull Switch ivOpenTts, @NonNull ImageView ivTtsIcon,
      @NonNull ImageView ivVoiceOther, @NonNull ImageView ivVoiceSelf,
      @NonNull ImageView ivVoiceTips, @NonNull ImageView ivVolumeTips,
      @NonNull CommIncludeTitleBarBinding layoutTitleBar,
      @NonNull LayoutRemoteTtsSettingBinding layoutTtsSetting,
      @NonNull LinearLayout llSettingContainer, @NonNull ConstraintLayout llVoiceGender,
      @NonNull LinearLayout llVoiceGenderOther, @NonNull LinearLayout llVoiceGenderSelf,
      @NonNull AppCompatSeekBar sbSystemEnergy, @NonNull AppCompatSeekBar sbTtsEnergy,
      @NonNull AppCompatSeekBar sbVoiceEnergy, @NonNull SettingItem siCustomTrans,
      @NonNull SettingItem siTransFontSize, @NonNull TextView ttsGreyTip,
      @NonNull TextView tvAppVolume, @NonNull TextView tvCallTip, @NonNull TextView tvFont1,
      @NonNull TextView tvFont2, @NonNull TextView tvFont3, @NonNull TextView tvFont4,
      @NonNull TextView tvFont5, @NonNull TextView tvFontShowDemo,
      @NonNull TextView tvLanguageOther, @NonNull TextView tvLanguageSelf,
      @NonNull TextView tvSmall, @NonNull TextView tvSpeedValue, @NonNull TextView tvTtsVolume,
      @NonNull TextView tvVoiceTips, @NonNull TextView tvVoiceTipsDesc) {
    this.rootView = rootView;
    this.clSpeedGroup = clSpeedGroup;
    this.clTopGroup = clTopGroup;
    this.clVoiceEnergy = clVoiceEnergy;
    this.clVolumeGroup = clVolumeGroup;
    this.dividerGender = dividerGender;
    this.dividerTts = dividerTts;
    this.dividerVolume = dividerVolume;
    this.flContainer = flContainer;
    this.flOpenTts = flOpenTts;
    this.ivArrow = ivArrow;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivOpenTts = ivOpenTts;
    this.ivTtsIcon = ivTtsIcon;
    this.ivVoiceOther = ivVoiceOther;
    this.ivVoiceSelf = ivVoiceSelf;
    this.ivVoiceTips = ivVoiceTips;
    this.ivVolumeTips = ivVolumeTips;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutTtsSetting = layoutTtsSetting;
    this.llSettingContainer = llSettingContainer;
    this.llVoiceGender = llVoiceGender;
    this.llVoiceGenderOther = llVoiceGenderOther;
    this.llVoiceGenderSelf = llVoiceGenderSelf;
    this.sbSystemEnergy = sbSystemEnergy;
    this.sbTtsEnergy = sbTtsEnergy;
    this.sbVoiceEnergy = sbVoiceEnergy;
    this.siCustomTrans = siCustomTrans;
    this.siTransFontSize = siTransFontSize;
    this.ttsGreyTip = ttsGreyTip;
    this.tvAppVolume = tvAppVolume;
    this.tvCallTip = tvCallTip;
    this.tvFont1 = tvFont1;
    this.tvFont2 = tvFont2;
    this.tvFont3 = tvFont3;
    this.tvFont4 = tvFont4;
    this.tvFont5 = tvFont5;
    this.tvFontShowDemo = tvFontShowDemo;
    this.tvLanguageOther = tvLanguageOther;
    this.tvLanguageSelf = tvLanguageSelf;
    this.tvSmall = tvSmall;
    this.tvSpeedValue = tvSpeedValue;
    this.tvTtsVolume = tvTtsVolume;
    this.tvVoiceTips = tvVoiceTips;
    this.tvVoiceTipsDesc = tvVoiceTipsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_* attributes from the XML are not
    // resolved against any parent; use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach, because
    // LayoutInflater returns the parent instead of the new view when it attaches. The parent still
    // supplies layout params; attaching is done by hand below, so `root` is always the layout's
    // own top view.
    View root = inflater.inflate(AppResources.layout.activity_setting, parent, false);
    // With attachToParent true and a null parent, `addView` throws NullPointerException; callers
    // must pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a missing-view exception from `bind` leaves the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still held after
    // `break` and can be turned into the exception message after the block.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of this block on
    // null. The block ends normally only through the `return`, so reaching the code after it
    // always means a required view was missing.
    missingId: {
      id = AppResources.id.cl_speed_group;
      // Returns null when no matching view is found under rootView, which triggers the break. For
      // example, if cl_speed_group is present but cl_top_group is missing, `id` still holds
      // cl_top_group's value at the break and the message names that id.
      ConstraintLayout clSpeedGroup = ViewBindings.findChildViewById(rootView, id);
      if (clSpeedGroup == null) {
        break missingId;
      }

      // When several ids are missing, only the first one in this lookup order is reported;
      // reordering these blocks changes which id the exception names but not whether it is thrown.
      id = AppResources.id.cl_top_group;
      ConstraintLayout clTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTopGroup == null) {
        break missingId;
      }

      id = AppResources.id.cl_voice_energy;
      ConstraintLayout clVoiceEnergy = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceEnergy == null) {
        break missingId;
      }

      id = AppResources.id.cl_volume_group;
      ConstraintLayout clVolumeGroup = ViewBindings.findChildViewById(rootView, id);
      if (clVolumeGroup == null) {
        break missingId;
      }

      id = AppResources.id.divider_gender;
      View dividerGender = ViewBindings.findChildViewById(rootView, id);
      if (dividerGender == null) {
        break missingId;
      }

      id = AppResources.id.divider_tts;
      MaterialDivider dividerTts = ViewBindings.findChildViewById(rootView, id);
      if (dividerTts == null) {
        break missingId;
      }

      id = AppResources.id.divider_volume;
      MaterialDivider dividerVolume = ViewBindings.findChildViewById(rootView, id);
      if (dividerVolume == null) {
        break missingId;
      }

      id = AppResources.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = AppResources.id.flOpenTts;
      FrameLayout flOpenTts = ViewBindings.findChildViewById(rootView, id);
      if (flOpenTts == null) {
        break missingId;
      }

      id = AppResources.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      id = AppResources.id.ivOpenTts;
      Switch ivOpenTts = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenTts == null) {
        break missingId;
      }

      id = AppResources.id.iv_tts_icon;
      ImageView ivTtsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTtsIcon == null) {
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

      id = AppResources.id.iv_voice_tips;
      ImageView ivVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceTips == null) {
        break missingId;
      }

      id = AppResources.id.iv_volume_tips;
      ImageView ivVolumeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeTips == null) {
        break missingId;
      }

      id = AppResources.id.layout_title_bar;
      // The include is found as a plain View first, so the null check here only proves the
      // included root exists; checks on views inside it happen inside the nested `bind` call on
      // the next line.
      View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested binding surfaces even
      // if later ids in this layout are also missing.
      CommIncludeTitleBarBinding binding_layoutTitleBar = CommIncludeTitleBarBinding.bind(layoutTitleBar);

      id = AppResources.id.layout_tts_setting;
      // Same two-step handling as the title bar: find the included root as a View, then let the
      // included layout's binding resolve its own children.
      View layoutTtsSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsSetting == null) {
        break missingId;
      }
      LayoutRemoteTtsSettingBinding binding_layoutTtsSetting = LayoutRemoteTtsSettingBinding.bind(layoutTtsSetting);

      id = AppResources.id.ll_setting_container;
      LinearLayout llSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSettingContainer == null) {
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

      id = AppResources.id.sb_system_energy;
      // The three seek bars are looked up as AppCompatSeekBar, so the layout must declare them
      // with that class or a subclass.
      AppCompatSeekBar sbSystemEnergy = ViewBindings.findChildViewById(rootView, id);
      if (sbSystemEnergy == null) {
        break missingId;
      }

      id = AppResources.id.sb_tts_energy;
      AppCompatSeekBar sbTtsEnergy = ViewBindings.findChildViewById(rootView, id);
      if (sbTtsEnergy == null) {
        break missingId;
      }

      id = AppResources.id.sb_voice_energy;
      AppCompatSeekBar sbVoiceEnergy = ViewBindings.findChildViewById(rootView, id);
      if (sbVoiceEnergy == null) {
        break missingId;
      }

      id = AppResources.id.si_custom_trans;
      SettingItem siCustomTrans = ViewBindings.findChildViewById(rootView, id);
      if (siCustomTrans == null) {
        break missingId;
      }

      id = AppResources.id.si_trans_font_size;
      SettingItem siTransFontSize = ViewBindings.findChildViewById(rootView, id);
      if (siTransFontSize == null) {
        break missingId;
      }

      id = AppResources.id.tts_grey_tip;
      TextView ttsGreyTip = ViewBindings.findChildViewById(rootView, id);
      if (ttsGreyTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_app_volume;
      TextView tvAppVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVolume == null) {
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

      id = AppResources.id.tv_font_4;
      TextView tvFont4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont4 == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_5;
      TextView tvFont5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFont5 == null) {
        break missingId;
      }

      id = AppResources.id.tv_font_show_demo;
      TextView tvFontShowDemo = ViewBindings.findChildViewById(rootView, id);
      if (tvFontShowDemo == null) {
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

      id = AppResources.id.tv_tts_volume;
      TextView tvTtsVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTtsVolume == null) {
        break missingId;
      }

      id = AppResources.id.tv_voice_tips;
      TextView tvVoiceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_voice_tips_desc;
      TextView tvVoiceTipsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTipsDesc == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned non-null. The root itself is cast to
      // ConstraintLayout only here, so a root of another class passes all child lookups and then
      // throws ClassCastException at this cast.
      return new ActivitySettingBinding((ConstraintLayout) rootView, clSpeedGroup, clTopGroup,
          clVoiceEnergy, clVolumeGroup, dividerGender, dividerTts, dividerVolume, flContainer,
          flOpenTts, ivArrow, ivIcon1, ivIcon2, ivOpenTts, ivTtsIcon, ivVoiceOther, ivVoiceSelf,
          ivVoiceTips, ivVolumeTips, binding_layoutTitleBar, binding_layoutTtsSetting,
          llSettingContainer, llVoiceGender, llVoiceGenderOther, llVoiceGenderSelf, sbSystemEnergy,
          sbTtsEnergy, sbVoiceEnergy, siCustomTrans, siTransFontSize, ttsGreyTip, tvAppVolume,
          tvCallTip, tvFont1, tvFont2, tvFont3, tvFont4, tvFont5, tvFontShowDemo, tvLanguageOther,
          tvLanguageSelf, tvSmall, tvSpeedValue, tvTtsVolume, tvVoiceTips, tvVoiceTipsDesc);
    }
    // Converts the numeric id left by the failed lookup into its full resource name of the form
    // package:type/entry, so the message names the view declaration instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the @NonNull contract of the fields. For example, a
    // layout without tv_small produces "Missing required view with ID: " followed by that id's
    // full resource name ending in id/tv_small.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
