/*
 * Binds R.layout.activity_improvement to typed fields, one per required child plus the root, which
 * is exposed a second time as main. inflate builds the tree and delegates to bind. bind resolves
 * each child id in turn and either builds the object or throws naming the first id it could not
 * find.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityImprovementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root once for each.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView pushSettingTitle;

  @NonNull
  public final Switch switchBtn;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityImprovementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView mainText,
      @NonNull TextView pushSettingTitle, @NonNull Switch switchBtn,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.main = main;
    this.mainText = mainText;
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
  public static ActivityImprovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImprovementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects. The
    // optional attach is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_improvement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImprovementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so this step never takes the missing-id
      // branch. The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.pushSettingTitle;
      TextView pushSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingTitle == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // The lookup result is cast to the declared type on assignment. A view with this id but
      // another class throws ClassCastException here instead of a missing-id error.
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityImprovementBinding((ConstraintLayout) rootView, main, mainText,
          pushSettingTitle, switchBtn, binding_vTitleBar);
    }
    // getResourceName turns the last attempted id into its full resource name, in the form
    // package:id/switch_btn, so the message shows the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
