/*
 * Binds the settings screen layout: inflate builds the view tree from
 * R.layout.activity_mine_setting and hands its root to bind, which looks up each required child by
 * id in a fixed order and then calls the private constructor with all of them. bind can also be
 * called on its own with a root that was inflated elsewhere. The binding keeps no state beyond the
 * final view references. The included title bar is exposed as its own binding object rather than
 * as a raw view.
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
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Holds the views of R.layout.activity_mine_setting. Instances come only from bind, so every
 * public field is non-null; a layout missing any listed id fails in bind instead of leaving a null
 * field.
 */
public final class ActivityMineSettingBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it as the ConstraintLayout that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ConstraintLayout llAboutCompany;

  @NonNull
  public final ConstraintLayout llAccountSetting;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final ConstraintLayout llHelpAndFeedback;

  @NonNull
  public final ConstraintLayout llPushSetting;

  @NonNull
  public final ConstraintLayout llStorage;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View mineSettingRedDot;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot refer to one
   * instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textPushSetting;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final CommonButton vLogoutBtn;

  /**
   * Binding of the included title bar, built by CommIncludeTitleBarBinding.bind on the view with
   * id vTitleBar; the title bar's children are reached through this object.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * The parameter order matches the single call in bind, so adding a view means changing the
   * fields, this signature and that call together.
   */
  private ActivityMineSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull ConstraintLayout llAboutCompany, @NonNull ConstraintLayout llAccountSetting,
      @NonNull ConstraintLayout llContent, @NonNull ConstraintLayout llHelpAndFeedback,
      @NonNull ConstraintLayout llPushSetting, @NonNull ConstraintLayout llStorage,
      @NonNull View mineSettingRedDot, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textPushSetting, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView tvAppVersion,
      @NonNull CommonButton vLogoutBtn, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.llAboutCompany = llAboutCompany;
    this.llAccountSetting = llAccountSetting;
    this.llContent = llContent;
    this.llHelpAndFeedback = llHelpAndFeedback;
    this.llPushSetting = llPushSetting;
    this.llStorage = llStorage;
    this.mineSettingRedDot = mineSettingRedDot;
    this.rootLayout = rootLayout;
    this.textPushSetting = textPushSetting;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvAppVersion = tvAppVersion;
    this.vLogoutBtn = vLogoutBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a parent; the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; when a lookup fails the break leaves it at that id, which the
    // code after the block turns into the error message.
    int id;
    // Lookups run top to bottom and the first missing id stops the rest, so the error names only
    // that one; for example, with image1 found and image2 absent, id is R.id.image2 when the block
    // is left.
    missingId: {
      id = R.id.image1;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.llAboutCompany;
      ConstraintLayout llAboutCompany = ViewBindings.findChildViewById(rootView, id);
      if (llAboutCompany == null) {
        break missingId;
      }

      id = R.id.llAccountSetting;
      ConstraintLayout llAccountSetting = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSetting == null) {
        break missingId;
      }

      id = R.id.llContent;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llHelpAndFeedback;
      ConstraintLayout llHelpAndFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llHelpAndFeedback == null) {
        break missingId;
      }

      id = R.id.llPushSetting;
      ConstraintLayout llPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (llPushSetting == null) {
        break missingId;
      }

      id = R.id.llStorage;
      ConstraintLayout llStorage = ViewBindings.findChildViewById(rootView, id);
      if (llStorage == null) {
        break missingId;
      }

      id = R.id.mine_setting_red_dot;
      View mineSettingRedDot = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingRedDot == null) {
        break missingId;
      }

      // Cast rather than looked up: a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textPushSetting;
      TextView textPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (textPushSetting == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.vLogoutBtn;
      CommonButton vLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (vLogoutBtn == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // Found as a plain View because the included layout is wrapped next in its own binding type.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Runs only after the vTitleBar view is known to exist, so bind is never handed null.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast a second time for the rootView field; both casts yield the same object as
      // rootLayout.
      return new ActivityMineSettingBinding((ConstraintLayout) rootView, image1, image2, image3,
          image4, llAboutCompany, llAccountSetting, llContent, llHelpAndFeedback, llPushSetting,
          llStorage, mineSettingRedDot, rootLayout, textPushSetting, textView1, textView2, textView3,
          textView4, tvAppVersion, vLogoutBtn, binding_vTitleBar);
    }
    // Reached only through a break; getResourceName gives the package-qualified form, with the
    // type id and the entry name of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
