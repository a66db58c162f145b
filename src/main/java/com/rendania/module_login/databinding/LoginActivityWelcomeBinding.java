/*
 * Gives typed access to the views of the welcome login layout, so callers can use them without
 * looking up ids again. Callers get an instance from inflate, which inflates the layout and passes
 * its root to bind, or they call bind directly on a view already inflated from that layout. bind
 * finds each child by id and fails at the first required view that is missing. It then passes
 * every view it found to the private constructor, which only stores them.
 */
package com.rendania.module_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_login.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.edittext.XEditText;

import io.github.armcha.autolink.AutoLinkTextView;

import org.raphets.roundimageview.RoundImageView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from, and a new inflation needs a new binding.
 */
public final class LoginActivityWelcomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoLinkTextView autoLinkTextView;

  @NonNull
  public final CheckBox checkPolicy;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView continueBtn;

  @NonNull
  public final CommonButton emailBtn;

  @NonNull
  public final XEditText etEmail;

  @NonNull
  public final FrameLayout facebookEmptyFrame;

  @NonNull
  public final ConstraintLayout googleBtn;

  @NonNull
  public final ImageView ivMoreLoginArrow;

  @NonNull
  public final ImageView ivSmallGoogle;

  @NonNull
  public final ConstraintLayout llMoreLoginMethod;

  /**
   * May be null, because bind looks this view up without the missing-view check, so callers must
   * test it before use.
   */
  @Nullable
  public final ConstraintLayout llWelcome;

  @NonNull
  public final ImageView loginByFaceBook;

  @NonNull
  public final ImageView loginByGoogle;

  @NonNull
  public final ImageView loginByWechat;

  @NonNull
  public final ImageView loginCloseButton;

  @NonNull
  public final LinearLayout loginConstraintlayout;

  /**
   * May be null, like the two guidelines after it, because bind does not require any of them to be
   * found.
   */
  @Nullable
  public final Guideline loginGuideline;

  @Nullable
  public final Guideline loginGuideline2;

  @Nullable
  public final Guideline loginGuideline3;

  @NonNull
  public final ImageView loginImageview;

  @NonNull
  public final TextView loginTextview;

  @NonNull
  public final TextView loginTextview2;

  @NonNull
  public final View moreLine1;

  @NonNull
  public final View moreLine2;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final RoundImageView roundimageview;

  @NonNull
  public final TextView tvEmailInputHint;

  @NonNull
  public final TextView tvGoogleSmall;

  @NonNull
  public final CommonButton wechatBtn;

  private LoginActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoLinkTextView autoLinkTextView, @NonNull CheckBox checkPolicy,
      @NonNull ConstraintLayout container, @NonNull ImageView continueBtn,
      @NonNull CommonButton emailBtn, @NonNull XEditText etEmail,
      @NonNull FrameLayout facebookEmptyFrame, @NonNull ConstraintLayout googleBtn,
      @NonNull ImageView ivMoreLoginArrow, @NonNull ImageView ivSmallGoogle,
      @NonNull ConstraintLayout llMoreLoginMethod, @Nullable ConstraintLayout llWelcome,
      @NonNull ImageView loginByFaceBook, @NonNull ImageView loginByGoogle,
      @NonNull ImageView loginByWechat, @NonNull ImageView loginCloseButton,
      @NonNull LinearLayout loginConstraintlayout, @Nullable Guideline loginGuideline,
      @Nullable Guideline loginGuideline2, @Nullable Guideline loginGuideline3,
      @NonNull ImageView loginImageview, @NonNull TextView loginTextview,
      @NonNull TextView loginTextview2, @NonNull View moreLine1, @NonNull View moreLine2,
      @NonNull LinearLayout policyLayout, @NonNull RoundImageView roundimageview,
      @NonNull TextView tvEmailInputHint, @NonNull TextView tvGoogleSmall,
      @NonNull CommonButton wechatBtn) {
    this.rootView = rootView;
    this.autoLinkTextView = autoLinkTextView;
    this.checkPolicy = checkPolicy;
    this.container = container;
    this.continueBtn = continueBtn;
    this.emailBtn = emailBtn;
    this.etEmail = etEmail;
    this.facebookEmptyFrame = facebookEmptyFrame;
    this.googleBtn = googleBtn;
    this.ivMoreLoginArrow = ivMoreLoginArrow;
    this.ivSmallGoogle = ivSmallGoogle;
    this.llMoreLoginMethod = llMoreLoginMethod;
    this.llWelcome = llWelcome;
    this.loginByFaceBook = loginByFaceBook;
    this.loginByGoogle = loginByGoogle;
    this.loginByWechat = loginByWechat;
    this.loginCloseButton = loginCloseButton;
    this.loginConstraintlayout = loginConstraintlayout;
    this.loginGuideline = loginGuideline;
    this.loginGuideline2 = loginGuideline2;
    this.loginGuideline3 = loginGuideline3;
    this.loginImageview = loginImageview;
    this.loginTextview = loginTextview;
    this.loginTextview2 = loginTextview2;
    this.moreLine1 = moreLine1;
    this.moreLine2 = moreLine2;
    this.policyLayout = policyLayout;
    this.roundimageview = roundimageview;
    this.tvEmailInputHint = tvEmailInputHint;
    this.tvGoogleSmall = tvGoogleSmall;
    this.wechatBtn = wechatBtn;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the layout's root are not turned into
   * LayoutParams until the view is added to some container.
   */
  @NonNull
  public static LoginActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false even when attaching, so parent only supplies the root's
    // LayoutParams. The explicit addView below does the attaching, and bind receives the layout's
    // own root instead of parent.
    View root = inflater.inflate(R.layout.login_activity_welcome, parent, false);
    // parent must be non-null whenever attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails the exception is thrown with root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Expects a view inflated from login_activity_welcome with a ConstraintLayout root. If a
   * required child is missing it throws before the cast; if the root has another type, the cast
   * throws ClassCastException.
   */
  @NonNull
  public static LoginActivityWelcomeBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the first required view that is missing.
    int id;
    // Each required lookup assigns id before searching, so a break leaves id naming the view that
    // failed. The checks run in field order and stop at the first gap. For example, if checkPolicy
    // and container are both absent, the checkPolicy check breaks first and the error names only
    // checkPolicy.
    missingId: {
      id = R.id.autoLinkTextView;
      AutoLinkTextView autoLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoLinkTextView == null) {
        break missingId;
      }

      id = R.id.checkPolicy;
      CheckBox checkPolicy = ViewBindings.findChildViewById(rootView, id);
      if (checkPolicy == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      ImageView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      CommonButton emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      XEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.facebookEmptyFrame;
      FrameLayout facebookEmptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (facebookEmptyFrame == null) {
        break missingId;
      }

      id = R.id.googleBtn;
      ConstraintLayout googleBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleBtn == null) {
        break missingId;
      }

      id = R.id.iv_more_login_arrow;
      ImageView ivMoreLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLoginArrow == null) {
        break missingId;
      }

      id = R.id.iv_small_google;
      ImageView ivSmallGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallGoogle == null) {
        break missingId;
      }

      id = R.id.ll_more_login_method;
      ConstraintLayout llMoreLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (llMoreLoginMethod == null) {
        break missingId;
      }

      // Optional view: its id is passed inline with no null check, so its absence neither breaks
      // the block nor changes id.
      ConstraintLayout llWelcome = ViewBindings.findChildViewById(rootView, R.id.ll_welcome);

      id = R.id.loginByFaceBook;
      ImageView loginByFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (loginByFaceBook == null) {
        break missingId;
      }

      id = R.id.loginByGoogle;
      ImageView loginByGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginByGoogle == null) {
        break missingId;
      }

      id = R.id.loginByWechat;
      ImageView loginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginByWechat == null) {
        break missingId;
      }

      id = R.id.login_close_button;
      ImageView loginCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (loginCloseButton == null) {
        break missingId;
      }

      id = R.id.login_constraintlayout;
      LinearLayout loginConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (loginConstraintlayout == null) {
        break missingId;
      }

      // The three guidelines are optional in the same way and may reach the constructor as null.
      Guideline loginGuideline = ViewBindings.findChildViewById(rootView, R.id.login_guideline);

      Guideline loginGuideline2 = ViewBindings.findChildViewById(rootView, R.id.login_guideline2);

      Guideline loginGuideline3 = ViewBindings.findChildViewById(rootView, R.id.login_guideline3);

      id = R.id.login_imageview;
      ImageView loginImageview = ViewBindings.findChildViewById(rootView, id);
      if (loginImageview == null) {
        break missingId;
      }

      id = R.id.login_textview;
      TextView loginTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginTextview == null) {
        break missingId;
      }

      id = R.id.login_textview2;
      TextView loginTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (loginTextview2 == null) {
        break missingId;
      }

      id = R.id.more_line1;
      View moreLine1 = ViewBindings.findChildViewById(rootView, id);
      if (moreLine1 == null) {
        break missingId;
      }

      id = R.id.more_line2;
      View moreLine2 = ViewBindings.findChildViewById(rootView, id);
      if (moreLine2 == null) {
        break missingId;
      }

      id = R.id.policyLayout;
      LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
      if (policyLayout == null) {
        break missingId;
      }

      id = R.id.roundimageview;
      RoundImageView roundimageview = ViewBindings.findChildViewById(rootView, id);
      if (roundimageview == null) {
        break missingId;
      }

      id = R.id.tv_email_input_hint;
      TextView tvEmailInputHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInputHint == null) {
        break missingId;
      }

      id = R.id.tv_google_small;
      TextView tvGoogleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleSmall == null) {
        break missingId;
      }

      id = R.id.wechatBtn;
      CommonButton wechatBtn = ViewBindings.findChildViewById(rootView, id);
      if (wechatBtn == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded, which leaves the cast as the last step
      // that can fail.
      return new LoginActivityWelcomeBinding((ConstraintLayout) rootView, autoLinkTextView,
          checkPolicy, container, continueBtn, emailBtn, etEmail, facebookEmptyFrame, googleBtn,
          ivMoreLoginArrow, ivSmallGoogle, llMoreLoginMethod, llWelcome, loginByFaceBook,
          loginByGoogle, loginByWechat, loginCloseButton, loginConstraintlayout, loginGuideline,
          loginGuideline2, loginGuideline3, loginImageview, loginTextview, loginTextview2,
          moreLine1, moreLine2, policyLayout, roundimageview, tvEmailInputHint, tvGoogleSmall,
          wechatBtn);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message
    // identifies the view. It throws Resources.NotFoundException if id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding shows up here, at bind time, rather than later as a
    // null field at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
