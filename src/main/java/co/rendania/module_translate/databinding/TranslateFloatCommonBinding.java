/*
 * Binds the common floating translation layout. It has the same kinds of views as the call layout,
 * plus a text-show button, a divider, a second Group, a second auto-scrolling list and two more
 * text views. Both inflate methods end in bind, which resolves seventeen children by id in a fixed
 * order and takes the main container from the root itself. bind either returns a binding with
 * every reference set or throws naming the first missing id. Adding or renaming a view means
 * updating the field, the constructor parameter, the lookup and the positional constructor call
 * together.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R;
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.lzf.easyfloat.widget.FloatButtonWidget;

public final class TranslateFloatCommonBinding implements ViewBinding {
  /**
   * Same object as clMain, because bind passes the cast root for both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnTextShow;

  @NonNull
  public final ImageView btnTextSize;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FloatButtonWidget fbwButton;

  /**
   * A ConstraintLayout Group, like groupNormal below, so changing its visibility changes the views
   * it references together rather than one view.
   */
  @NonNull
  public final Group groupNoDuration;

  @NonNull
  public final Group groupNormal;

  /**
   * rvSource and rvTarget are separate AutoScrollRecyclerView instances, and the binding does not
   * link them.
   */
  @NonNull
  public final AutoScrollRecyclerView rvSource;

  @NonNull
  public final AutoScrollRecyclerView rvTarget;

  @NonNull
  public final TextView tvFloatNoSound;

  @NonNull
  public final TextView tvGetDuration;

  @NonNull
  public final TextView tvPleaseStopCall;

  @NonNull
  public final TextView tvShowReadyTip;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvW4CallTip;

  /**
   * Private, so every instance comes from bind, which reaches this call only after all seventeen
   * lookups have returned non-null views.
   */
  private TranslateFloatCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnTextShow, @NonNull ImageView btnTextSize,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clMain,
      @NonNull MaterialDivider divider, @NonNull FloatButtonWidget fbwButton,
      @NonNull Group groupNoDuration, @NonNull Group groupNormal,
      @NonNull AutoScrollRecyclerView rvSource, @NonNull AutoScrollRecyclerView rvTarget,
      @NonNull TextView tvFloatNoSound, @NonNull TextView tvGetDuration,
      @NonNull TextView tvPleaseStopCall, @NonNull TextView tvShowReadyTip, @NonNull TextView tvTime,
      @NonNull TextView tvTips, @NonNull TextView tvW4CallTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTextShow = btnTextShow;
    this.btnTextSize = btnTextSize;
    this.clContent = clContent;
    this.clMain = clMain;
    this.divider = divider;
    this.fbwButton = fbwButton;
    this.groupNoDuration = groupNoDuration;
    this.groupNormal = groupNormal;
    this.rvSource = rvSource;
    this.rvTarget = rvTarget;
    this.tvFloatNoSound = tvFloatNoSound;
    this.tvGetDuration = tvGetDuration;
    this.tvPleaseStopCall = tvPleaseStopCall;
    this.tvShowReadyTip = tvShowReadyTip;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
    this.tvW4CallTip = tvW4CallTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateFloatCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFloatCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so the view is added at most once.
    View root = inflater.inflate(R.layout.translate_float_common, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return TranslateFloatCommonBinding.bind(root);
  }

  @NonNull
  public static TranslateFloatCommonBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a failed lookup breaks out to the error code below, while full success
    // returns from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if the first three views are found but cl_content is not, the exception names
      // cl_content.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_text_show;
      ImageView btnTextShow = ViewBindings.findChildViewById(rootView, id);
      if (btnTextShow == null) {
        break missingId;
      }

      id = R.id.btn_text_size;
      ImageView btnTextSize = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSize == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and not the root itself, so the main
      // container is the root view cast directly. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Lookups run in field order and stop at the first miss. If both divider and rv_target are
      // absent, only divider is reported.
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fbw_button;
      FloatButtonWidget fbwButton = ViewBindings.findChildViewById(rootView, id);
      if (fbwButton == null) {
        break missingId;
      }

      id = R.id.group_no_duration;
      Group groupNoDuration = ViewBindings.findChildViewById(rootView, id);
      if (groupNoDuration == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.rv_source;
      AutoScrollRecyclerView rvSource = ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }

      id = R.id.rv_target;
      AutoScrollRecyclerView rvTarget = ViewBindings.findChildViewById(rootView, id);
      if (rvTarget == null) {
        break missingId;
      }

      id = R.id.tv_float_no_sound;
      TextView tvFloatNoSound = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatNoSound == null) {
        break missingId;
      }

      id = R.id.tv_get_duration;
      TextView tvGetDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvGetDuration == null) {
        break missingId;
      }

      id = R.id.tv_please_stop_call;
      TextView tvPleaseStopCall = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseStopCall == null) {
        break missingId;
      }

      id = R.id.tv_show_ready_tip;
      TextView tvShowReadyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowReadyTip == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_w4_call_tip;
      TextView tvW4CallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvW4CallTip == null) {
        break missingId;
      }

      // Arguments are positional and match the constructor's parameter order. Swapping two of the
      // same type, such as rvSource and rvTarget or two TextViews, would still compile but bind
      // the wrong views.
      return new TranslateFloatCommonBinding((ConstraintLayout) rootView, btnClose, btnTextShow,
          btnTextSize, clContent, clMain, divider, fbwButton, groupNoDuration, groupNormal,
          rvSource, rvTarget, tvFloatNoSound, tvGetDuration, tvPleaseStopCall, tvShowReadyTip,
          tvTime, tvTips, tvW4CallTip);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
