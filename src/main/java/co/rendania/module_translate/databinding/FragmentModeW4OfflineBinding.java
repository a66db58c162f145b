/*
 * Binds the fragment_mode_w4_offline layout to typed fields. inflate turns the layout resource
 * into a view tree and hands its root to bind, which looks up seventeen child views by id and
 * passes them, with the root, to the private constructor. Every field is final, so an instance
 * reflects one bound tree and never searches it again. Callers that already hold a view tree can
 * call bind directly and skip inflation. Any missing child stops binding with a
 * NullPointerException that names the first absent id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.view.SegmentSwitchView;

import com.rendania.upup.comm.button.CommonButton;

public final class FragmentModeW4OfflineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose covariant return gives callers a
   * ConstraintLayout rather than the plain View the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnGoToDownload;

  @NonNull
  public final ConstraintLayout clSelectLanguage;

  @NonNull
  public final ConstraintLayout cnW4Switch;

  @NonNull
  public final ConstraintLayout cnW4proSwitch;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final FrameLayout llFrame;

  @NonNull
  public final LinearLayout llNotDownload;

  @NonNull
  public final ConstraintLayout llOfflineArea;

  @NonNull
  public final SegmentSwitchView switchOpenOfflline;

  @NonNull
  public final Switch switchOpenOffllineW4pro;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView tvExchangeLanguage;

  @NonNull
  public final TextView tvLanguageTip;

  @NonNull
  public final TextView tvMyLanguage;

  @NonNull
  public final TextView tvOtherLanguage;

  @NonNull
  public final TextView tvOtherText;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument was
   * found; the constructor itself does no checks.
   */
  private FragmentModeW4OfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnGoToDownload, @NonNull ConstraintLayout clSelectLanguage,
      @NonNull ConstraintLayout cnW4Switch, @NonNull ConstraintLayout cnW4proSwitch,
      @NonNull ImageView imageView1, @NonNull ImageView ivOffline, @NonNull FrameLayout llFrame,
      @NonNull LinearLayout llNotDownload, @NonNull ConstraintLayout llOfflineArea,
      @NonNull SegmentSwitchView switchOpenOfflline, @NonNull Switch switchOpenOffllineW4pro,
      @NonNull TextView textView1, @NonNull ImageView tvExchangeLanguage,
      @NonNull TextView tvLanguageTip, @NonNull TextView tvMyLanguage,
      @NonNull TextView tvOtherLanguage, @NonNull TextView tvOtherText) {
    this.rootView = rootView;
    this.btnGoToDownload = btnGoToDownload;
    this.clSelectLanguage = clSelectLanguage;
    this.cnW4Switch = cnW4Switch;
    this.cnW4proSwitch = cnW4proSwitch;
    this.imageView1 = imageView1;
    this.ivOffline = ivOffline;
    this.llFrame = llFrame;
    this.llNotDownload = llNotDownload;
    this.llOfflineArea = llOfflineArea;
    this.switchOpenOfflline = switchOpenOfflline;
    this.switchOpenOffllineW4pro = switchOpenOffllineW4pro;
    this.textView1 = textView1;
    this.tvExchangeLanguage = tvExchangeLanguage;
    this.tvLanguageTip = tvLanguageTip;
    this.tvMyLanguage = tvMyLanguage;
    this.tvOtherLanguage = tvOtherLanguage;
    this.tvOtherText = tvOtherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeW4OfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeW4OfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false stops the
    // inflater from attaching. Attachment is done explicitly below, so the view handed to bind is
    // always the layout's own root and never the parent, which inflate would return if it
    // attached.
    View root = inflater.inflate(AppResources.layout.fragment_mode_w4_offline, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeW4OfflineBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so when several views are
    // absent only the earliest in this sequence is reported.
    missingId: {
      id = AppResources.id.btn_go_to_download;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id is never matched. Its result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException here.
      CommonButton btnGoToDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDownload == null) {
        break missingId;
      }

      id = AppResources.id.cl_select_language;
      ConstraintLayout clSelectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clSelectLanguage == null) {
        break missingId;
      }

      id = AppResources.id.cn_w4_switch;
      ConstraintLayout cnW4Switch = ViewBindings.findChildViewById(rootView, id);
      if (cnW4Switch == null) {
        break missingId;
      }

      id = AppResources.id.cn_w4pro_switch;
      ConstraintLayout cnW4proSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cnW4proSwitch == null) {
        break missingId;
      }

      id = AppResources.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = AppResources.id.iv_offline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = AppResources.id.ll_frame;
      FrameLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = AppResources.id.ll_not_download;
      LinearLayout llNotDownload = ViewBindings.findChildViewById(rootView, id);
      if (llNotDownload == null) {
        break missingId;
      }

      id = AppResources.id.ll_offline_area;
      ConstraintLayout llOfflineArea = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineArea == null) {
        break missingId;
      }

      id = AppResources.id.switch_open_offlline;
      SegmentSwitchView switchOpenOfflline = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenOfflline == null) {
        break missingId;
      }

      id = AppResources.id.switch_open_offlline_w4pro;
      Switch switchOpenOffllineW4pro = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenOffllineW4pro == null) {
        break missingId;
      }

      id = AppResources.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_exchange_language;
      ImageView tvExchangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_tip;
      TextView tvLanguageTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_my_language;
      TextView tvMyLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_other_language;
      TextView tvOtherLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_other_text;
      TextView tvOtherText = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherText == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; a tree with another root class throws
      // ClassCastException even after every lookup has succeeded.
      return new FragmentModeW4OfflineBinding((ConstraintLayout) rootView, btnGoToDownload,
          clSelectLanguage, cnW4Switch, cnW4proSwitch, imageView1, ivOffline, llFrame,
          llNotDownload, llOfflineArea, switchOpenOfflline, switchOpenOffllineW4pro, textView1,
          tvExchangeLanguage, tvLanguageTip, tvMyLanguage, tvOtherLanguage, tvOtherText);
    }
    // Turns the numeric id held by id into a resource name of the form package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's NonNull return true; for example, a
    // tree without tv_language_tip fails with a message ending in id/tv_language_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
