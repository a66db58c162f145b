/*
 * Wraps an inflated translator item layout whose root is a ConstraintLayout and holds final
 * references to fourteen required child views, so callers reach them without further id lookups.
 * Both inflate overloads create the view and then pass it to bind. bind resolves each child once,
 * in a fixed order, and throws on the first one it cannot find. An instance therefore exists only
 * when every public field is non-null, and it stores nothing beyond these references.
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

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.upup.comm.button.CommonButton;

import org.raphets.roundimageview.RoundImageView;

public final class ItemTranslatorPicTextBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbSelectCorrect;

  @NonNull
  public final CommonButton cbSelectWrong;

  @NonNull
  public final ConstraintLayout clTalkGroup;

  @NonNull
  public final RoundImageView icTranslator;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPointer1;

  @NonNull
  public final ImageView ivPointer2;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSelectRight;

  @NonNull
  public final ImageView ivSelectWrong;

  @NonNull
  public final LottieAnimationView lottieChoose;

  @NonNull
  public final TextView tvDirectionTips;

  @NonNull
  public final TextView tvDirectionTips1;

  @NonNull
  public final TextView tvTranslatorText;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check
   * there.
   */
  private ItemTranslatorPicTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbSelectCorrect, @NonNull CommonButton cbSelectWrong,
      @NonNull ConstraintLayout clTalkGroup, @NonNull RoundImageView icTranslator,
      @NonNull ImageView ivLeft, @NonNull ImageView ivPointer1, @NonNull ImageView ivPointer2,
      @NonNull ImageView ivRight, @NonNull ImageView ivSelectRight,
      @NonNull ImageView ivSelectWrong, @NonNull LottieAnimationView lottieChoose,
      @NonNull TextView tvDirectionTips, @NonNull TextView tvDirectionTips1,
      @NonNull TextView tvTranslatorText) {
    this.rootView = rootView;
    this.cbSelectCorrect = cbSelectCorrect;
    this.cbSelectWrong = cbSelectWrong;
    this.clTalkGroup = clTalkGroup;
    this.icTranslator = icTranslator;
    this.ivLeft = ivLeft;
    this.ivPointer1 = ivPointer1;
    this.ivPointer2 = ivPointer2;
    this.ivRight = ivRight;
    this.ivSelectRight = ivSelectRight;
    this.ivSelectWrong = ivSelectWrong;
    this.lottieChoose = lottieChoose;
    this.tvDirectionTips = tvDirectionTips;
    this.tvDirectionTips1 = tvDirectionTips1;
    this.tvTranslatorText = tvTranslatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTranslatorPicTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorPicTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater lets it give the root layout params from that container,
    // while false stops it attaching, so the call returns the item root itself rather than the
    // parent.
    View root = inflater.inflate(AppResources.layout.item_translator_pic_text, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTranslatorPicTextBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.id.cb_select_correct;
      // findChildViewById is generic, so its result is cast to CommonButton at this assignment; a
      // view of another class under this id throws ClassCastException here instead of the
      // missing-view error.
      CommonButton cbSelectCorrect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectCorrect == null) {
        break missingId;
      }

      id = AppResources.id.cb_select_wrong;
      CommonButton cbSelectWrong = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectWrong == null) {
        break missingId;
      }

      id = AppResources.id.cl_talk_group;
      ConstraintLayout clTalkGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTalkGroup == null) {
        break missingId;
      }

      id = AppResources.id.ic_translator;
      RoundImageView icTranslator = ViewBindings.findChildViewById(rootView, id);
      if (icTranslator == null) {
        break missingId;
      }

      id = AppResources.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = AppResources.id.iv_pointer1;
      ImageView ivPointer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_pointer2;
      ImageView ivPointer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = AppResources.id.iv_select_right;
      ImageView ivSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRight == null) {
        break missingId;
      }

      id = AppResources.id.iv_select_wrong;
      ImageView ivSelectWrong = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectWrong == null) {
        break missingId;
      }

      id = AppResources.id.lottie_choose;
      LottieAnimationView lottieChoose = ViewBindings.findChildViewById(rootView, id);
      if (lottieChoose == null) {
        break missingId;
      }

      id = AppResources.id.tv_direction_tips;
      TextView tvDirectionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_direction_tips1;
      TextView tvDirectionTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectionTips1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_translator_text;
      TextView tvTranslatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorText == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view message.
      return new ItemTranslatorPicTextBinding((ConstraintLayout) rootView, cbSelectCorrect,
          cbSelectWrong, clTalkGroup, icTranslator, ivLeft, ivPointer1, ivPointer2, ivRight,
          ivSelectRight, ivSelectWrong, lottieChoose, tvDirectionTips, tvDirectionTips1,
          tvTranslatorText);
    }
    // Example: if the six lookups before iv_pointer2 succeed and that one returns null, id still
    // holds AppResources.id.iv_pointer2, so the message is the prefix plus its full resource name
    // ending in id/iv_pointer2.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so a caller that wants to catch a wrong or
    // incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
