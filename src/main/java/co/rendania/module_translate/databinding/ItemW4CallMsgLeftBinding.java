/*
 * Binds the item_w4_call_msg_left layout to typed references for its nested layouts, images,
 * animation view, spacer views and text views. inflate builds the tree and passes the root to
 * bind. bind looks up each child in a fixed order, cast the root once for rootLayout, and builds
 * an immutable instance only when every lookup succeeds. The first absent child ends the lookups
 * and raises an exception naming its ID, so every public field is non-null once an instance
 * exists.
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

public final class ItemW4CallMsgLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LottieAnimationView ivPlay;

  @NonNull
  public final ConstraintLayout llBubble;

  /**
   * Not a looked-up child: this is the root view itself, so rootLayout and getRoot() return the
   * same object.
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
  public static ItemW4CallMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4CallMsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind needs; the parent
    // only supplies layout params.
    View root = inflater.inflate(R_2.layout.item_w4_call_msg_left, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemW4CallMsgLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLeft, @NonNull ImageView ivHeader,
      @NonNull LottieAnimationView ivPlay, @NonNull ConstraintLayout llBubble,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextDebug,
      @NonNull TextView vTextUp, @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.clLeft = clLeft;
    this.ivHeader = ivHeader;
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
  public static ItemW4CallMsgLeftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported when several children are absent: the
    // first null breaks out with id still set to that child's ID. For example, if both iv_header
    // and vTextUp are absent, the message names iv_header.
    missingId: {
      id = R_2.id.cl_left;
      ConstraintLayout clLeft = ViewBindings.findChildViewById(rootView, id);
      if (clLeft == null) {
        break missingId;
      }

      id = R_2.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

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

      // id is not updated here because nothing is looked up. A ViewGroup root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before vChoose and the later
      // children are checked.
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

      // The root is cast again for rootView, so the first two constructor arguments are the same
      // object.
      return new ItemW4CallMsgLeftBinding((ConstraintLayout) rootView, clLeft, ivHeader, ivPlay,
          llBubble, rootLayout, vChoose, vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp,
          vUserName);
    }
    // Reached only through a break, so id is the child that was not found; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
