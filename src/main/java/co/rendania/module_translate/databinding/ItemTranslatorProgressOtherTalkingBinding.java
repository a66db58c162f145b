/*
 * Binds an inflated translator item layout with a ConstraintLayout root, holding final references
 * to eight required child views so callers skip repeated id lookups. Both inflate overloads build
 * the view and pass it to bind. bind resolves the children in a fixed order and throws on the
 * first one it cannot find, so a returned instance has every field set.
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

import org.raphets.roundimageview.RoundImageView;

public final class ItemTranslatorProgressOtherTalkingBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; it is the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbSayAgain;

  @NonNull
  public final ConstraintLayout clTalkGroup;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final RoundImageView icTranslator;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final TextView tvOriginalText;

  @NonNull
  public final TextView tvTalkSpeedTips;

  @NonNull
  public final TextView tvTranslatorText;

  private ItemTranslatorProgressOtherTalkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbSayAgain, @NonNull ConstraintLayout clTalkGroup,
      @NonNull MaterialDivider divider, @NonNull RoundImageView icTranslator,
      @NonNull ImageView ivPointer, @NonNull TextView tvOriginalText,
      @NonNull TextView tvTalkSpeedTips, @NonNull TextView tvTranslatorText) {
    this.rootView = rootView;
    this.cbSayAgain = cbSayAgain;
    this.clTalkGroup = clTalkGroup;
    this.divider = divider;
    this.icTranslator = icTranslator;
    this.ivPointer = ivPointer;
    this.tvOriginalText = tvOriginalText;
    this.tvTalkSpeedTips = tvTalkSpeedTips;
    this.tvTranslatorText = tvTranslatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslatorProgressOtherTalkingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorProgressOtherTalkingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root that container's layout params;
    // attaching is left to the check below, and the returned view is the item root.
    View root = inflater.inflate(AppResources.layout.item_translator_progress_other_talking, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments go together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslatorProgressOtherTalkingBinding bind(@NonNull View rootView) {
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

      id = AppResources.id.divider;
      // The generic lookup is cast to MaterialDivider on assignment, so another view class under
      // the divider id throws ClassCastException rather than reaching the missing-view path.
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.ic_translator;
      RoundImageView icTranslator = ViewBindings.findChildViewById(rootView, id);
      if (icTranslator == null) {
        break missingId;
      }

      id = AppResources.id.iv_pointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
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

      // All eight children were found by now; the cast of the root comes last and throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemTranslatorProgressOtherTalkingBinding((ConstraintLayout) rootView, cbSayAgain,
          clTalkGroup, divider, icTranslator, ivPointer, tvOriginalText, tvTalkSpeedTips,
          tvTranslatorText);
    }
    // Example: if cb_say_again is absent, the block is left after the first lookup, and the
    // message gives that id's full resource name, ending in id/cb_say_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
