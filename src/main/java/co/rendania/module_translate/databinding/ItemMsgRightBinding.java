/*
 * Gives typed access to the views of the item_msg_right layout: the root ConstraintLayout, a
 * bubble ConstraintLayout, an ImageView, a LottiePlayAudioView, two plain Views and four
 * TextViews. Both inflate overloads end in bind, which can also wrap a view inflated elsewhere.
 * bind finds the nine children by id in a fixed order and throws a NullPointerException naming the
 * first one missing, so every returned instance has all its references set.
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

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

public final class ItemMsgRightBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rootLayout; both hold the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llBubble;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final LottiePlayAudioView vPlayBtn;

  @NonNull
  public final View vSpace4;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final TextView vTextBottom;

  @NonNull
  public final TextView vTextDebug;

  @NonNull
  public final TextView vTextUp;

  @NonNull
  public final TextView vUserName;

  @NonNull
  public static ItemMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; the root is added to it below only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R_2.layout.item_msg_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Several parameters share a type, with two ConstraintLayouts, two Views and four TextViews, so
   * swapping two of them in the call from bind would still compile and bind the wrong views; that
   * call must keep this order.
   */
  private ItemMsgRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llBubble, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView vChoose, @NonNull LottiePlayAudioView vPlayBtn, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextDebug,
      @NonNull TextView vTextUp, @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.llBubble = llBubble;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
    this.vPlayBtn = vPlayBtn;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextUp = vTextUp;
    this.vUserName = vUserName;
  }

  @NonNull
  public static ItemMsgRightBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the view that was not found and the
    // message after the block names exactly that one.
    missingId: {
      // ll_bubble is looked up before the root is cast, so a root that is not a ConstraintLayout
      // and lacks ll_bubble fails with NullPointerException rather than ClassCastException.
      id = R_2.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = R_2.id.v_play_btn;
      LottiePlayAudioView vPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vPlayBtn == null) {
        break missingId;
      }

      id = R_2.id.v_space_4;
      View vSpace4 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace4 == null) {
        break missingId;
      }

      id = R_2.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R_2.id.vTextBottom;
      TextView vTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTextBottom == null) {
        break missingId;
      }

      id = R_2.id.vTextDebug;
      TextView vTextDebug = ViewBindings.findChildViewById(rootView, id);
      if (vTextDebug == null) {
        break missingId;
      }

      id = R_2.id.vTextUp;
      TextView vTextUp = ViewBindings.findChildViewById(rootView, id);
      if (vTextUp == null) {
        break missingId;
      }

      id = R_2.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root returned by getRoot and once as rootLayout.
      return new ItemMsgRightBinding((ConstraintLayout) rootView, llBubble, rootLayout, vChoose,
          vPlayBtn, vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
