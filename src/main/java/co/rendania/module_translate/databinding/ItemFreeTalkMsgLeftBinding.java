/*
 * Wraps an inflated ConstraintLayout message row in a ViewBinding that exposes the root and nine
 * required children as final fields. inflate builds the tree and delegates to bind, which resolves
 * each child id in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out with its id still held, and that id is reported in a NullPointerException. The
 * binding is constructed only after every lookup succeeds, so none of its fields is null
 * afterwards.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ItemFreeTalkMsgLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final LottieAnimationView playView;

  /**
   * This is the same object as rootView: it is taken from the root by a cast rather than looked
   * up, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rrBubble;

  @NonNull
  public final ImageView vChoose;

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
  public static ItemFreeTalkMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's XML layout params are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeTalkMsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so that layout params resolve against it. Attaching is done
    // separately on the next line, so a true flag with a null parent fails on addView.
    View root = inflater.inflate(R_2.layout.item_free_talk_msg_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemFreeTalkMsgLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout leftLayout, @NonNull LottieAnimationView playView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rrBubble,
      @NonNull ImageView vChoose, @NonNull View vSpace4, @NonNull View vSpaceLine,
      @NonNull TextView vTextBottom, @NonNull TextView vTextDebug, @NonNull TextView vTextUp) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.playView = playView;
    this.rootLayout = rootLayout;
    this.rrBubble = rrBubble;
    this.vChoose = vChoose;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextUp = vTextUp;
  }

  @NonNull
  public static ItemFreeTalkMsgLeftBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup. A null result then breaks out with id naming the
    // absent view. Because of this order, when several views are missing, the earliest one in this
    // sequence is the one reported.
    missingId: {
      id = R_2.id.leftLayout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R_2.id.playView;
      LottieAnimationView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The root itself serves as rootLayout. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.rr_bubble;
      ConstraintLayout rrBubble = ViewBindings.findChildViewById(rootView, id);
      if (rrBubble == null) {
        break missingId;
      }

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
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

      return new ItemFreeTalkMsgLeftBinding((ConstraintLayout) rootView, leftLayout, playView,
          rootLayout, rrBubble, vChoose, vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp);
    }
    // Turns the failing numeric id into its full resource name, so the message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
