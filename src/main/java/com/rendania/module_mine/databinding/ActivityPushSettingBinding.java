/*
 * Binds the push-setting layout: inflate builds R.layout.activity_push_setting and hands the root
 * to bind, which finds each required child by id, wraps the included title bar in its own binding
 * and constructs the instance. The main field is the root view itself, and switchBtn is a
 * framework android.widget.Switch.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

/**
 * Holds the views of R.layout.activity_push_setting; all fields are non-null once bind returns.
 */
public final class ActivityPushSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSwitchbtn;

  /**
   * Same instance as the root returned by getRoot; bind assigns it by casting rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView pushSettingContent;

  @NonNull
  public final TextView pushSettingTitle;

  @NonNull
  public final Switch switchBtn;

  /**
   * Wraps the view with id vTitleBar through CommIncludeTitleBarBinding.bind, so the title bar's
   * children are reached via this object.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityPushSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSwitchbtn, @NonNull ConstraintLayout main,
      @NonNull TextView pushSettingContent, @NonNull TextView pushSettingTitle,
      @NonNull Switch switchBtn, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.flSwitchbtn = flSwitchbtn;
    this.main = main;
    this.pushSettingContent = pushSettingContent;
    this.pushSettingTitle = pushSettingTitle;
    this.switchBtn = switchBtn;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the root nor gives it parent layout params; the caller places getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout root is returned; when attachToParent is true the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup runs in order and the first null breaks out with id left at that id; for
    // example, if flSwitchbtn and pushSettingContent exist but pushSettingTitle is absent, the
    // message names pushSettingTitle.
    missingId: {
      id = R.id.flSwitchbtn;
      FrameLayout flSwitchbtn = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchbtn == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if later views are missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pushSettingContent;
      TextView pushSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingContent == null) {
        break missingId;
      }

      id = R.id.pushSettingTitle;
      TextView pushSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Called only once the included view has been found, so it is never handed null.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityPushSettingBinding((ConstraintLayout) rootView, flSwitchbtn, main,
          pushSettingContent, pushSettingTitle, switchBtn, binding_vTitleBar);
    }
    // Thrown as a NullPointerException with the package-qualified resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
