/*
 * Binds a translator item layout with a ConstraintLayout root to final fields for its nine
 * required children, so callers reach them without further lookups. inflate produces the view and
 * hands it to bind. bind resolves the children one by one in a fixed order and throws on the first
 * missing one, so a returned binding has all fields set.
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

public final class ItemTranslatorSelfTalkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass under cb_next_step passes the lookup in bind,
   * while a view of another class throws ClassCastException there.
   */
  @NonNull
  public final TextView cbNextStep;

  @NonNull
  public final CommonButton cbSayAgain;

  @NonNull
  public final ConstraintLayout clTalkGroup;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivChangeLanguage;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final TextView tvCurrentLanguage;

  @NonNull
  public final TextView tvTalkSpeedTips;

  @NonNull
  public final TextView tvTranslatorText;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ItemTranslatorSelfTalkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbNextStep, @NonNull CommonButton cbSayAgain,
      @NonNull ConstraintLayout clTalkGroup, @NonNull MaterialDivider divider,
      @NonNull ImageView ivChangeLanguage, @NonNull ImageView ivPointer,
      @NonNull TextView tvCurrentLanguage, @NonNull TextView tvTalkSpeedTips,
      @NonNull TextView tvTranslatorText) {
    this.rootView = rootView;
    this.cbNextStep = cbNextStep;
    this.cbSayAgain = cbSayAgain;
    this.clTalkGroup = clTalkGroup;
    this.divider = divider;
    this.ivChangeLanguage = ivChangeLanguage;
    this.ivPointer = ivPointer;
    this.tvCurrentLanguage = tvCurrentLanguage;
    this.tvTalkSpeedTips = tvTalkSpeedTips;
    this.tvTranslatorText = tvTranslatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslatorSelfTalkingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorSelfTalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent only shapes the root's layout params; attachment is left to the check
    // below, so root is the item view.
    View root = inflater.inflate(AppResources.layout.item_translator_self_talking, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslatorSelfTalkingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.id.cb_next_step;
      // The generic result is cast to TextView here, the first of nine lookups.
      TextView cbNextStep = ViewBindings.findChildViewById(rootView, id);
      if (cbNextStep == null) {
        break missingId;
      }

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

      // Runs only after all nine lookups returned non-null; the root cast is checked last.
      return new ItemTranslatorSelfTalkingBinding((ConstraintLayout) rootView, cbNextStep,
          cbSayAgain, clTalkGroup, divider, ivChangeLanguage, ivPointer, tvCurrentLanguage,
          tvTalkSpeedTips, tvTranslatorText);
    }
    // Example: if cb_next_step is missing, the block is left at the first lookup with id
    // unchanged, and the message gives that id's full resource name, ending in id/cb_next_step.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see NullPointerException, not a resource or cast error, for any missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
