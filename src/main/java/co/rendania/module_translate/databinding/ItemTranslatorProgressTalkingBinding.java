/*
 * Holds typed references to the eleven required child views of a translator item layout whose root
 * is a ConstraintLayout; one of these views is a nested ConstraintLayout group for tips text.
 * Callers either inflate, which creates the view and then binds it, or call bind on a view they
 * already have. bind checks each child in a fixed order and throws on the first gap, so an
 * instance never holds a null field. Nothing is cached beyond these final references, so each bind
 * call performs all eleven lookups again.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.upup.comm.button.CommonButton;

public final class ItemTranslatorProgressTalkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbSayAgain;

  @NonNull
  public final ConstraintLayout clTalkGroup;

  /**
   * Typed as ConstraintLayout, so the view under cl_translator_tips_text must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clTranslatorTipsText;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvTalkSpeedTips;

  @NonNull
  public final TextView tvTranslatorText;

  @NonNull
  public final TextView tvTranslatorTipsText;

  /**
   * Only bind calls this, passing views it has already checked.
   */
  private ItemTranslatorProgressTalkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbSayAgain, @NonNull ConstraintLayout clTalkGroup,
      @NonNull ConstraintLayout clTranslatorTipsText, @NonNull MaterialDivider divider,
      @NonNull ImageView ivChangeLanguage, @NonNull ImageView ivPointer,
      @NonNull TextView tvCurrentLanguage, @NonNull TextView tvOriginalText,
      @NonNull TextView tvTalkSpeedTips, @NonNull TextView tvTranslatorText,
      @NonNull TextView tvTranslatorTipsText) {
    this.rootView = rootView;
    this.cbSayAgain = cbSayAgain;
    this.clTalkGroup = clTalkGroup;
    this.clTranslatorTipsText = clTranslatorTipsText;
    this.divider = divider;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivPointer = ivPointer;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvOriginalText = tvOriginalText;
    this.tvTalkSpeedTips = tvTalkSpeedTips;
    this.tvTranslatorText = tvTranslatorText;
    this.tvTranslatorTipsText = tvTranslatorTipsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so it is already typed and needs no
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemTranslatorProgressTalkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorProgressTalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation, but false leaves attachment
    // to the next step, so root is the item view itself.
    View root = inflater.inflate(AppResources.layout.item_translator_progress_talking, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which also requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslatorProgressTalkingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.id.cb_say_again;
      CommonButton cbSayAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbSayAgain == null) {
        break missingId;
      }

      id = AppResources.id.cl_talk_group;
      ConstraintLayout clTalkGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTalkGroup == null) {
        break missingId;
      }

      id = AppResources.id.cl_translator_tips_text;
      ConstraintLayout clTranslatorTipsText = ViewBindings.findChildViewById(rootView, id);
      if (clTranslatorTipsText == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.iv_change_language;
      ImageView ivChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeLanguage == null) {
        break missingId;
      }

      id = AppResources.id.iv_pointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = AppResources.id.tv_current_language;
      TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_original_text;
      TextView tvOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalText == null) {
        break missingId;
      }

      id = AppResources.id.tv_talk_speed_tips;
      TextView tvTalkSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTalkSpeedTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_translator_text;
      TextView tvTranslatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorText == null) {
        break missingId;
      }

      id = AppResources.id.tv_translator_tips_text;
      TextView tvTranslatorTipsText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorTipsText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check, made after all eleven children resolved.
      return new ItemTranslatorProgressTalkingBinding((ConstraintLayout) rootView, cbSayAgain,
          clTalkGroup, clTranslatorTipsText, divider, ivChangeLanguage, ivPointer,
          tvCurrentLanguage, tvOriginalText, tvTalkSpeedTips, tvTranslatorText,
          tvTranslatorTipsText);
    }
    // Example: if the first nine lookups pass and tv_translator_text is missing, id still holds
    // that id, so the message ends with its full resource name, ending in id/tv_translator_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so that is the type to catch when
    // testing for a wrong layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
