/*
 * Binds the item_w4_call_msg_right layout to typed references for its animation view, bubble
 * layout, choice image, spacer views and text views. It follows the same steps as
 * ItemW4CallMsgLeftBinding but has no clLeft or ivHeader fields. inflate builds the tree and
 * passes the root to bind. bind checks each child in order and takes rootLayout from the root
 * itself. It returns an instance only when all lookups succeed, and otherwise throws with the
 * first missing ID.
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

public final class ItemW4CallMsgRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivPlay;

  @NonNull
  public final ConstraintLayout llBubble;

  /**
   * This field holds the root view itself rather than a child, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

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
  public final TextView vUserName;

  @NonNull
  public static ItemW4CallMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4CallMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root; attaching, if asked for,
    // happens on the next lines.
    View root = inflater.inflate(R_2.layout.item_w4_call_msg_right, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemW4CallMsgRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivPlay, @NonNull ConstraintLayout llBubble,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextDebug,
      @NonNull TextView vTextUp, @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.llBubble = llBubble;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextUp = vTextUp;
    this.vUserName = vUserName;
  }

  @NonNull
  public static ItemW4CallMsgRightBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks here with id still set to that child's ID; for example, if only
    // vTextDebug is absent, the message names vTextDebug.
    missingId: {
      id = R_2.id.ivPlay;
      LottieAnimationView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R_2.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the last ID checked. A ViewGroup root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the remaining children are
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R_2.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same root object, cast twice.
      return new ItemW4CallMsgRightBinding((ConstraintLayout) rootView, ivPlay, llBubble,
          rootLayout, vChoose, vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
    }
    // getResourceName maps the numeric id to its resource name so the exception identifies the
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
