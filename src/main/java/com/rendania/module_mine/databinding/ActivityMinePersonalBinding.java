/*
 * Gives typed access to the views of the activity_mine_personal layout, including a RoundImageView
 * and the shared title bar. inflate creates the tree from the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each required child by id in a fixed order,
 * binds the included title bar partway through, and builds the binding with the private
 * constructor only when nothing was missing. A missing view aborts the whole bind with an
 * exception naming its id, so callers never receive a binding with partly filled fields.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

import org.raphets.roundimageview.RoundImageView;

/**
 * Created only through bind; every public field is final and non-null once construction succeeds.
 */
public final class ActivityMinePersonalBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout; getRoot returns it so the whole screen can
   * be attached or shown.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llCharge;

  @NonNull
  public final ConstraintLayout llEmail;

  @NonNull
  public final ConstraintLayout llEmptyHeadIcon;

  @NonNull
  public final ConstraintLayout llGoToCharge;

  /**
   * Typed as plain View, unlike the other ll fields, so whatever view class sits at llTop's id is
   * accepted.
   */
  @NonNull
  public final View llTop;

  @NonNull
  public final ConstraintLayout llUserGender;

  @NonNull
  public final ConstraintLayout llUserId;

  @NonNull
  public final ConstraintLayout llUserNickName;

  @NonNull
  public final TextView mineTextview3;

  @NonNull
  public final TextView mineTextview4;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvHeadFirstChar;

  @NonNull
  public final ImageView vCopyUserId;

  @NonNull
  public final TextView vFishRemain;

  /**
   * Typed with the imported RoundImageView class, so the view at vHeadImage's id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView vHeadImage;

  /**
   * A nested binding rather than a view, built by CommIncludeTitleBarBinding.bind from the view
   * found at vTitleBar's id.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public final TextView vUserEmail;

  @NonNull
  public final TextView vUserGender;

  @NonNull
  public final TextView vUserId;

  @NonNull
  public final TextView vUserNickName;

  /**
   * Stores the arguments unchecked; bind is the only caller and has already confirmed each one is
   * non-null.
   */
  private ActivityMinePersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ConstraintLayout llBottom,
      @NonNull ConstraintLayout llCharge, @NonNull ConstraintLayout llEmail,
      @NonNull ConstraintLayout llEmptyHeadIcon, @NonNull ConstraintLayout llGoToCharge,
      @NonNull View llTop, @NonNull ConstraintLayout llUserGender,
      @NonNull ConstraintLayout llUserId, @NonNull ConstraintLayout llUserNickName,
      @NonNull TextView mineTextview3, @NonNull TextView mineTextview4, @NonNull TextView textView1,
      @NonNull TextView tvHeadFirstChar, @NonNull ImageView vCopyUserId,
      @NonNull TextView vFishRemain, @NonNull RoundImageView vHeadImage,
      @NonNull CommIncludeTitleBarBinding vTitleBar, @NonNull TextView vUserEmail,
      @NonNull TextView vUserGender, @NonNull TextView vUserId, @NonNull TextView vUserNickName) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.llBottom = llBottom;
    this.llCharge = llCharge;
    this.llEmail = llEmail;
    this.llEmptyHeadIcon = llEmptyHeadIcon;
    this.llGoToCharge = llGoToCharge;
    this.llTop = llTop;
    this.llUserGender = llUserGender;
    this.llUserId = llUserId;
    this.llUserNickName = llUserNickName;
    this.mineTextview3 = mineTextview3;
    this.mineTextview4 = mineTextview4;
    this.textView1 = textView1;
    this.tvHeadFirstChar = tvHeadFirstChar;
    this.vCopyUserId = vCopyUserId;
    this.vFishRemain = vFishRemain;
    this.vHeadImage = vHeadImage;
    this.vTitleBar = vTitleBar;
    this.vUserEmail = vUserEmail;
    this.vUserGender = vUserGender;
    this.vUserId = vUserId;
    this.vUserNickName = vUserNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_mine_personal, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinePersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before every lookup, so a break leaves it holding the failed view's id. For
    // example, if llEmail is missing, the fifth lookup breaks with id equal to R.id.llEmail, and
    // the four views found before it are discarded.
    missingId: {
      id = R.id.image1;
      // The generic result is cast to the declared type on assignment, so a view of the wrong
      // class at this id throws ClassCastException rather than reaching the null check.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.llBottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // ll_charge, mine_textview3 and mine_textview4 are underscore ids behind camel-case fields;
      // the R.id name, not the field name, is what appears in the error message.
      id = R.id.ll_charge;
      ConstraintLayout llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.llEmail;
      ConstraintLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llEmptyHeadIcon;
      ConstraintLayout llEmptyHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyHeadIcon == null) {
        break missingId;
      }

      id = R.id.llGoToCharge;
      ConstraintLayout llGoToCharge = ViewBindings.findChildViewById(rootView, id);
      if (llGoToCharge == null) {
        break missingId;
      }

      id = R.id.llTop;
      View llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llUserGender;
      ConstraintLayout llUserGender = ViewBindings.findChildViewById(rootView, id);
      if (llUserGender == null) {
        break missingId;
      }

      id = R.id.llUserId;
      ConstraintLayout llUserId = ViewBindings.findChildViewById(rootView, id);
      if (llUserId == null) {
        break missingId;
      }

      id = R.id.llUserNickName;
      ConstraintLayout llUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (llUserNickName == null) {
        break missingId;
      }

      id = R.id.mine_textview3;
      TextView mineTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (mineTextview3 == null) {
        break missingId;
      }

      id = R.id.mine_textview4;
      TextView mineTextview4 = ViewBindings.findChildViewById(rootView, id);
      if (mineTextview4 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvHeadFirstChar;
      TextView tvHeadFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadFirstChar == null) {
        break missingId;
      }

      id = R.id.vCopyUserId;
      ImageView vCopyUserId = ViewBindings.findChildViewById(rootView, id);
      if (vCopyUserId == null) {
        break missingId;
      }

      id = R.id.vFishRemain;
      TextView vFishRemain = ViewBindings.findChildViewById(rootView, id);
      if (vFishRemain == null) {
        break missingId;
      }

      id = R.id.vHeadImage;
      RoundImageView vHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (vHeadImage == null) {
        break missingId;
      }

      // The title bar is checked and bound before vUserEmail and the three views after it.
      // Whatever CommIncludeTitleBarBinding.bind checks therefore runs even when one of those
      // later views is also missing.
      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      id = R.id.vUserEmail;
      TextView vUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (vUserEmail == null) {
        break missingId;
      }

      id = R.id.vUserGender;
      TextView vUserGender = ViewBindings.findChildViewById(rootView, id);
      if (vUserGender == null) {
        break missingId;
      }

      id = R.id.vUserId;
      TextView vUserId = ViewBindings.findChildViewById(rootView, id);
      if (vUserId == null) {
        break missingId;
      }

      id = R.id.vUserNickName;
      TextView vUserNickName = ViewBindings.findChildViewById(rootView, id);
      if (vUserNickName == null) {
        break missingId;
      }

      // The same rootView is cast here for the private root field; this cast is where a wrong root
      // type first shows up.
      return new ActivityMinePersonalBinding((ConstraintLayout) rootView, image1, image2, llBottom,
          llCharge, llEmail, llEmptyHeadIcon, llGoToCharge, llTop, llUserGender, llUserId,
          llUserNickName, mineTextview3, mineTextview4, textView1, tvHeadFirstChar, vCopyUserId,
          vFishRemain, vHeadImage, binding_vTitleBar, vUserEmail, vUserGender, vUserId,
          vUserNickName);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/entry name,
    // so the message identifies the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
