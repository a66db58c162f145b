/*
 * Binds a ConstraintLayout-rooted settings layout holding a platform Switch and four TextViews,
 * exposing each as a final field. Both inflate overloads funnel into bind. bind resolves the five
 * children by ID in a fixed order and hands them, with the cast root, to the private constructor.
 * The first child that cannot be found ends the lookup, and its resource name goes into a
 * NullPointerException instead of a binding being returned.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class LayoutRemoteTtsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * switchTts is looked up under switch_tts; the snake-case resource IDs in this file map to
   * camel-case field names.
   */
  @NonNull
  public final Switch switchTts;

  @NonNull
  public final TextView tvBottomLanguage;

  @NonNull
  public final TextView tvStartUse;

  @NonNull
  public final TextView tvTitleTips;

  @NonNull
  public final TextView tvTopLanguage;

  private LayoutRemoteTtsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch switchTts, @NonNull TextView tvBottomLanguage, @NonNull TextView tvStartUse,
      @NonNull TextView tvTitleTips, @NonNull TextView tvTopLanguage) {
    this.rootView = rootView;
    this.switchTts = switchTts;
    this.tvBottomLanguage = tvBottomLanguage;
    this.tvStartUse = tvStartUse;
    this.tvTitleTips = tvTitleTips;
    this.tvTopLanguage = tvTopLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoteTtsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoteTtsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params. Adding to it is left to attachToParent,
    // which needs a non-null parent when true.
    View root = inflater.inflate(AppResources.layout.layout_remote_tts_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoteTtsSettingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    // findChildViewById looks below the root, not at it. With both tv_start_use and
    // tv_top_language missing, tv_start_use is reported, because it is checked first.
    missingId: {
      id = AppResources.id.switch_tts;
      Switch switchTts = ViewBindings.findChildViewById(rootView, id);
      if (switchTts == null) {
        break missingId;
      }

      id = AppResources.id.tv_bottom_language;
      TextView tvBottomLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLanguage == null) {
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

      // The root is cast only after all five lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException rather than the missing-view error.
      return new LayoutRemoteTtsSettingBinding((ConstraintLayout) rootView, switchTts,
          tvBottomLanguage, tvStartUse, tvTitleTips, tvTopLanguage);
    }
    // getResourceName gives the full name, so a missing tv_title_tips produces a message ending in
    // its package:id/tv_title_tips name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
