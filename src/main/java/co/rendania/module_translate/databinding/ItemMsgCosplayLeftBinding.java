/*
 * Holds typed references to the views of the item_msg_cosplay_left layout, whose root is a
 * ConstraintLayout. The ten child views include a LottieAnimationView, two plain Views and several
 * TextViews. Both inflate overloads end in bind, which checks each id in a fixed order and builds
 * the holder only when all are present. The first missing id is turned into a NullPointerException
 * that names it. The fields are public and final, so callers read them directly after inflate or
 * bind.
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

public final class ItemMsgCosplayLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCosplay;

  @NonNull
  public final ImageView ivTopIcon;

  /**
   * A TextView, despite its iv prefix; bind looks it up by iv_top_tip with a TextView target.
   */
  @NonNull
  public final TextView ivTopTip;

  /**
   * Same object as the root returned by getRoot: bind casts the root itself rather than searching
   * for an id.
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
   * Private, so the only way in is through bind, after each reference has been checked for null.
   */
  private ItemMsgCosplayLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCosplay, @NonNull ImageView ivTopIcon,
      @NonNull TextView ivTopTip, @NonNull ConstraintLayout rootLayout, @NonNull TextView tvError,
      @NonNull LottieAnimationView vAnimationPlay, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextCosplay,
      @NonNull TextView vTextUp) {
    this.rootView = rootView;
    this.clCosplay = clCosplay;
    this.ivTopIcon = ivTopIcon;
    this.ivTopTip = ivTopTip;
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
  public static ItemMsgCosplayLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgCosplayLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and is done by hand below, so the result is the
    // layout root whether or not a parent is given.
    View root = inflater.inflate(R_2.layout.item_msg_cosplay_left, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

  @NonNull
  public static ItemMsgCosplayLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so a break leaves it on the view that was not found. For
    // example, if cl_cosplay and iv_top_icon exist but iv_top_tip does not, the message names
    // iv_top_tip.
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

      // The cast runs only after the first three lookups pass. A root that is not a
      // ConstraintLayout then throws ClassCastException instead of the missing-view error.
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
      // Typed as a plain View, so any widget class under this id passes the lookup.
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

      return new ItemMsgCosplayLeftBinding((ConstraintLayout) rootView, clCosplay, ivTopIcon,
          ivTopTip, rootLayout, tvError, vAnimationPlay, vSpace4, vSpaceLine, vTextBottom,
          vTextCosplay, vTextUp);
    }
    // getResourceName renders the id as package:type/name, so the message points at the resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
