/*
 * Holds typed references to the views of the item_msg_cosplay_right layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which resolves eleven child ids in a fixed
 * order and builds the holder only when every one is present. The first missing id makes bind
 * throw a NullPointerException carrying that id's resource name. The ids match
 * ItemMsgCosplayLeftBinding's plus ll_bubble, but the two classes share no common type, so code
 * handling both must treat them separately.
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

public final class ItemMsgCosplayRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCosplay;

  @NonNull
  public final ImageView ivTopIcon;

  /**
   * Typed as a TextView even though its name starts with iv; the lookup by iv_top_tip uses a
   * TextView target.
   */
  @NonNull
  public final TextView ivTopTip;

  /**
   * A ConstraintLayout, not a LinearLayout; bind assigns the ll_bubble view to a ConstraintLayout
   * variable.
   */
  @NonNull
  public final ConstraintLayout llBubble;

  /**
   * Refers to the same view as getRoot(): bind casts the root instead of searching by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LottieAnimationView vAnimationPlay;

  @NonNull
  public final View vSpace4;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final TextView vTextBottom;

  @NonNull
  public final TextView vTextCosplay;

  @NonNull
  public final TextView vTextUp;

  /**
   * Private, so every instance comes from bind with all twelve references checked for null.
   */
  private ItemMsgCosplayRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCosplay, @NonNull ImageView ivTopIcon,
      @NonNull TextView ivTopTip, @NonNull ConstraintLayout llBubble,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvError,
      @NonNull LottieAnimationView vAnimationPlay, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextCosplay,
      @NonNull TextView vTextUp) {
    this.rootView = rootView;
    this.clCosplay = clCosplay;
    this.ivTopIcon = ivTopIcon;
    this.ivTopTip = ivTopTip;
    this.llBubble = llBubble;
    this.rootLayout = rootLayout;
    this.tvError = tvError;
    this.vAnimationPlay = vAnimationPlay;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextCosplay = vTextCosplay;
    this.vTextUp = vTextUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgCosplayRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot build container layout params for the root, and
    // the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCosplayRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is always done by hand afterwards, so the
    // returned view is this layout's root.
    View root = inflater.inflate(R_2.layout.item_msg_cosplay_right, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

  @NonNull
  public static ItemMsgCosplayRightBinding bind(@NonNull View rootView) {
    int id;
    // Each search first stores its id, so a break leaves id on the failed lookup. For example, a
    // layout lacking ll_bubble passes the first three lookups and reports ll_bubble.
    missingId: {
      id = R_2.id.cl_cosplay;
      ConstraintLayout clCosplay = ViewBindings.findChildViewById(rootView, id);
      if (clCosplay == null) {
        break missingId;
      }

      id = R_2.id.iv_top_icon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_top_tip;
      TextView ivTopTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTopTip == null) {
        break missingId;
      }

      id = R_2.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      // Reached only after four lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R_2.id.v_animation_play;
      LottieAnimationView vAnimationPlay = ViewBindings.findChildViewById(rootView, id);
      if (vAnimationPlay == null) {
        break missingId;
      }

      id = R_2.id.v_space_4;
      // Typed as a plain View, so any widget class under v_space_4 is accepted.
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

      id = R_2.id.vTextCosplay;
      TextView vTextCosplay = ViewBindings.findChildViewById(rootView, id);
      if (vTextCosplay == null) {
        break missingId;
      }

      id = R_2.id.vTextUp;
      TextView vTextUp = ViewBindings.findChildViewById(rootView, id);
      if (vTextUp == null) {
        break missingId;
      }

      return new ItemMsgCosplayRightBinding((ConstraintLayout) rootView, clCosplay, ivTopIcon,
          ivTopTip, llBubble, rootLayout, tvError, vAnimationPlay, vSpace4, vSpaceLine, vTextBottom,
          vTextCosplay, vTextUp);
    }
    // getResourceName gives the id's package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
