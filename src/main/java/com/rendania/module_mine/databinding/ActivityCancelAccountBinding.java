/*
 * Binds the activity_cancel_account layout to typed view fields, including two CommonButtons, a
 * CommonLengthEditText, a FrameLayout container, a CardView and the included title bar. inflate
 * creates the tree and hands it to bind, which fetches each required view by id in a fixed
 * sequence. The first missing id ends the search and becomes the message of a
 * NullPointerException. The root must be a ConstraintLayout and is also exposed as clRoot.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import com.rendania.upup.comm.edittext.CommonLengthEditText;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final CommonButton btnEnd;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CommonLengthEditText etInput;

  @NonNull
  public final FrameLayout facebookLoginContainer;

  @NonNull
  public final LinearLayout mineLinearlayout;

  @NonNull
  public final LinearLayout mineLinearlayoutEnd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvEndContent;

  @NonNull
  public final TextView tvEndTip;

  @NonNull
  public final TextView tvNeedReadContent;

  @NonNull
  public final TextView tvNeedReadTitle;

  @NonNull
  public final CardView vCardView;

  /**
   * Holds its own binding, made from the included title bar view.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull CommonButton btnEnd, @NonNull ConstraintLayout clRoot,
      @NonNull CommonLengthEditText etInput, @NonNull FrameLayout facebookLoginContainer,
      @NonNull LinearLayout mineLinearlayout, @NonNull LinearLayout mineLinearlayoutEnd,
      @NonNull TextView tvContent, @NonNull TextView tvContentTitle, @NonNull TextView tvEndContent,
      @NonNull TextView tvEndTip, @NonNull TextView tvNeedReadContent,
      @NonNull TextView tvNeedReadTitle, @NonNull CardView vCardView,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEnd = btnEnd;
    this.clRoot = clRoot;
    this.etInput = etInput;
    this.facebookLoginContainer = facebookLoginContainer;
    this.mineLinearlayout = mineLinearlayout;
    this.mineLinearlayoutEnd = mineLinearlayoutEnd;
    this.tvContent = tvContent;
    this.tvContentTitle = tvContentTitle;
    this.tvEndContent = tvEndContent;
    this.tvEndTip = tvEndTip;
    this.tvNeedReadContent = tvNeedReadContent;
    this.tvNeedReadTitle = tvNeedReadTitle;
    this.vCardView = vCardView;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the tree is not attached anywhere and gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachment happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share this labeled block; a null result jumps to the code after it with id set
    // to the view that was missing. For example, if et_input is absent, btn_confirm and btn_end
    // are found, the root cast succeeds, and the exception names et_input.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById returns null when nothing under rootView has the id; a view of an
      // unexpected class fails the cast with ClassCastException instead.
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_end;
      CommonButton btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      // The root is cast, not looked up, so this line throws ClassCastException before et_input is
      // checked when the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_input;
      CommonLengthEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.facebook_login_container;
      FrameLayout facebookLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginContainer == null) {
        break missingId;
      }

      id = R.id.mine_linearlayout;
      LinearLayout mineLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (mineLinearlayout == null) {
        break missingId;
      }

      id = R.id.mine_linearlayout_end;
      LinearLayout mineLinearlayoutEnd = ViewBindings.findChildViewById(rootView, id);
      if (mineLinearlayoutEnd == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_content;
      TextView tvEndContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEndContent == null) {
        break missingId;
      }

      id = R.id.tv_end_tip;
      TextView tvEndTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTip == null) {
        break missingId;
      }

      id = R.id.tv_need_read_content;
      TextView tvNeedReadContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedReadContent == null) {
        break missingId;
      }

      id = R.id.tv_need_read_title;
      TextView tvNeedReadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedReadTitle == null) {
        break missingId;
      }

      id = R.id.v_card_view;
      CardView vCardView = ViewBindings.findChildViewById(rootView, id);
      if (vCardView == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // CommIncludeTitleBarBinding.bind validates the included layout's own views, so a view
      // missing there is reported from that call.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Reached only when every lookup succeeded, so all fields of the new binding are non-null.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, btnConfirm, btnEnd,
          clRoot, etInput, facebookLoginContainer, mineLinearlayout, mineLinearlayoutEnd,
          tvContent, tvContentTitle, tvEndContent, tvEndTip, tvNeedReadContent, tvNeedReadTitle,
          vCardView, binding_vTitleBar);
    }
    // The name has the form package:type/entry, for example
    // com.rendania.module_mine:id/et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
