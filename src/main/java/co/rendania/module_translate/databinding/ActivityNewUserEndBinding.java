/*
 * Binds the activity_new_user_end layout to typed references for its buttons, nested layouts,
 * images, PAGImageView animations and texts. inflate loads the layout and passes the root to bind.
 * bind resolves fourteen required children by id in field order and returns an immutable holder.
 * This layout includes no title bar, so no nested binding is built. A missing child makes bind
 * throw a NullPointerException naming that id instead of returning a holder.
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

import com.rendania.upup.comm.button.CommonButton;

import org.libpag.PAGImageView;

public final class ActivityNewUserEndBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot(); bind casts it to ConstraintLayout when
   * constructing the holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbComplete;

  @NonNull
  public final CommonButton cbContinue;

  /**
   * A nested ConstraintLayout found by id beneath the root, distinct from rootView itself;
   * clSpeakSpeed below is found the same way.
   */
  @NonNull
  public final ConstraintLayout clSpeakLoud;

  @NonNull
  public final ConstraintLayout clSpeakSpeed;

  @NonNull
  public final ImageView ivSpeakTips;

  @NonNull
  public final ImageView ivSpeedTips;

  /**
   * The three PAGImageView fields come from org.libpag and are resolved like any other child, with
   * no setup done in this class.
   */
  @NonNull
  public final PAGImageView pagFish;

  @NonNull
  public final PAGImageView pagLihua;

  @NonNull
  public final PAGImageView pagUp;

  @NonNull
  public final TextView tvEndTips;

  @NonNull
  public final TextView tvFish;

  @NonNull
  public final TextView tvSpeakTips;

  @NonNull
  public final TextView tvSpeedTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityNewUserEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbComplete, @NonNull CommonButton cbContinue,
      @NonNull ConstraintLayout clSpeakLoud, @NonNull ConstraintLayout clSpeakSpeed,
      @NonNull ImageView ivSpeakTips, @NonNull ImageView ivSpeedTips, @NonNull PAGImageView pagFish,
      @NonNull PAGImageView pagLihua, @NonNull PAGImageView pagUp, @NonNull TextView tvEndTips,
      @NonNull TextView tvFish, @NonNull TextView tvSpeakTips, @NonNull TextView tvSpeedTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbComplete = cbComplete;
    this.cbContinue = cbContinue;
    this.clSpeakLoud = clSpeakLoud;
    this.clSpeakSpeed = clSpeakSpeed;
    this.ivSpeakTips = ivSpeakTips;
    this.ivSpeedTips = ivSpeedTips;
    this.pagFish = pagFish;
    this.pagLihua = pagLihua;
    this.pagUp = pagUp;
    this.tvEndTips = tvEndTips;
    this.tvFish = tvFish;
    this.tvSpeakTips = tvSpeakTips;
    this.tvSpeedTips = tvSpeedTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(co.rendania.module_translate.AppResources.layout.activity_new_user_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup so a break leaves id on the view that is absent. The
      // first missing view in field order is the one reported: if cb_complete exists but
      // cb_continue does not, the message names cb_continue.
      id = AppResources.id.cb_complete;
      CommonButton cbComplete = ViewBindings.findChildViewById(rootView, id);
      if (cbComplete == null) {
        break missingId;
      }

      id = AppResources.id.cb_continue;
      CommonButton cbContinue = ViewBindings.findChildViewById(rootView, id);
      if (cbContinue == null) {
        break missingId;
      }

      id = AppResources.id.cl_speak_loud;
      // The found view is cast to ConstraintLayout on assignment, so a different view class under
      // cl_speak_loud throws ClassCastException instead of breaking out.
      ConstraintLayout clSpeakLoud = ViewBindings.findChildViewById(rootView, id);
      if (clSpeakLoud == null) {
        break missingId;
      }

      id = AppResources.id.cl_speak_speed;
      ConstraintLayout clSpeakSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clSpeakSpeed == null) {
        break missingId;
      }

      id = AppResources.id.iv_speak_tips;
      ImageView ivSpeakTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTips == null) {
        break missingId;
      }

      id = AppResources.id.iv_speed_tips;
      ImageView ivSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedTips == null) {
        break missingId;
      }

      id = AppResources.id.pag_fish;
      PAGImageView pagFish = ViewBindings.findChildViewById(rootView, id);
      if (pagFish == null) {
        break missingId;
      }

      id = AppResources.id.pag_lihua;
      PAGImageView pagLihua = ViewBindings.findChildViewById(rootView, id);
      if (pagLihua == null) {
        break missingId;
      }

      id = AppResources.id.pag_up;
      PAGImageView pagUp = ViewBindings.findChildViewById(rootView, id);
      if (pagUp == null) {
        break missingId;
      }

      id = AppResources.id.tv_end_tips;
      TextView tvEndTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_fish;
      TextView tvFish = ViewBindings.findChildViewById(rootView, id);
      if (tvFish == null) {
        break missingId;
      }

      id = AppResources.id.tv_speak_tips;
      TextView tvSpeakTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_speed_tips;
      TextView tvSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTips == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityNewUserEndBinding((ConstraintLayout) rootView, cbComplete, cbContinue,
          clSpeakLoud, clSpeakSpeed, ivSpeakTips, ivSpeedTips, pagFish, pagLihua, pagUp, tvEndTips,
          tvFish, tvSpeakTips, tvSpeedTips, tvTitle);
    }
    // Reached only by a break; the stored id is turned into its resource name so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
