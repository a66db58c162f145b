/*
 * Gives typed access to the views of the item_call_tts_msg layout: twelve child views found by id,
 * plus its ConstraintLayout root, which is exposed both through getRoot and the rootLayout field.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each required
 * child in a fixed order and either constructs the instance or throws, naming the first id it
 * could not find. Every field is final and is set once by the private constructor, so instances
 * come only from inflate or bind.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemCallTtsMsgBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendRemoteTts;

  @NonNull
  public final LottieAnimationView ivPlay;

  @NonNull
  public final ConstraintLayout llBubble;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot()
   * always refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvSendStatus;

  @NonNull
  public final TextView tvSetting;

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

  /**
   * Only stores the references. The non-null guarantee comes from bind, which never calls this
   * constructor until every lookup has succeeded.
   */
  private ItemCallTtsMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendRemoteTts, @NonNull LottieAnimationView ivPlay,
      @NonNull ConstraintLayout llBubble, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvSendStatus, @NonNull TextView tvSetting, @NonNull ImageView vChoose,
      @NonNull View vSpace4, @NonNull View vSpaceLine, @NonNull TextView vTextBottom,
      @NonNull TextView vTextDebug, @NonNull TextView vTextUp, @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.btnSendRemoteTts = btnSendRemoteTts;
    this.ivPlay = ivPlay;
    this.llBubble = llBubble;
    this.rootLayout = rootLayout;
    this.tvSendStatus = tvSendStatus;
    this.tvSetting = tvSetting;
    this.vChoose = vChoose;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextUp = vTextUp;
    this.vUserName = vUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallTtsMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build LayoutParams for the layout's root from its
    // layout_ attributes, so those attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallTtsMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the inflater create LayoutParams that suit
    // parent without attaching. Attaching is done separately below, so bind always receives the
    // layout's own root rather than parent. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R_2.layout.item_call_tts_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallTtsMsgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the failing view. For
      // example, if btn_send_remote_tts and ivPlay resolve but ll_bubble is missing, the exception
      // names ll_bubble and no later id is searched.
      id = R_2.id.btn_send_remote_tts;
      Button btnSendRemoteTts = ViewBindings.findChildViewById(rootView, id);
      if (btnSendRemoteTts == null) {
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

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. That
      // happens before any of the later lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.tv_send_status;
      TextView tvSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStatus == null) {
        break missingId;
      }

      id = R_2.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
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

      id = R_2.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ItemCallTtsMsgBinding((ConstraintLayout) rootView, btnSendRemoteTts, ivPlay,
          llBubble, rootLayout, tvSendStatus, tvSetting, vChoose, vSpace4, vSpaceLine, vTextBottom,
          vTextDebug, vTextUp, vUserName);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
