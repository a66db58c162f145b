/*
 * Gives typed access to the views of the item_msg_listen layout: the root ConstraintLayout, an
 * ImageView, a LottiePlayAudioView, a plain View and three TextViews. An instance comes from
 * either inflate overload, which inflates and then calls bind, or from bind on a view the caller
 * already has. bind checks the six children in a fixed order and throws a NullPointerException
 * naming the first one missing, so a returned instance never holds a null reference.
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

public final class ItemMsgListenBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final LottiePlayAudioView vPlayBtn;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final TextView vTextBottom;

  @NonNull
  public final TextView vTextDebug;

  @NonNull
  public final TextView vTextTop;

  @NonNull
  public static ItemMsgListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params without adding it; the addView below adds it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R_2.layout.item_msg_listen, parent, false);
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

  private ItemMsgListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose,
      @NonNull LottiePlayAudioView vPlayBtn, @NonNull View vSpaceLine,
      @NonNull TextView vTextBottom, @NonNull TextView vTextDebug, @NonNull TextView vTextTop) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
    this.vPlayBtn = vPlayBtn;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextTop = vTextTop;
  }

  @NonNull
  public static ItemMsgListenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the missing view's id for the message
    // after the block. Checks run vChoose, v_play_btn, vSpaceLine, vTextBottom, vTextDebug,
    // vTextTop, so if both vSpaceLine and vTextTop are absent only vSpaceLine is reported.
    missingId: {
      // Runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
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

      id = R_2.id.vTextTop;
      TextView vTextTop = ViewBindings.findChildViewById(rootView, id);
      if (vTextTop == null) {
        break missingId;
      }

      return new ItemMsgListenBinding((ConstraintLayout) rootView, rootLayout, vChoose, vPlayBtn,
          vSpaceLine, vTextBottom, vTextDebug, vTextTop);
    }
    // getResourceName returns the full name in the form package:id/entry, so a missing vTextDebug
    // gives the prefix followed by the name ending in id/vTextDebug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
