/*
 * Binds the activity_account_settings layout to typed view fields. inflate builds the view tree
 * and passes it to bind, which looks up each required child by id in a fixed order. The first id
 * not found stops the lookup and is reported by name in a NullPointerException. The included title
 * bar is bound through CommIncludeTitleBarBinding, and the root, which must be a ConstraintLayout,
 * doubles as clRoot.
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

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancelAccount;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clImprovement;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView mineImageview;

  @NonNull
  public final ImageView mineImageview1;

  @NonNull
  public final TextView mineTextview2;

  @NonNull
  public final TextView mineTextview3;

  /**
   * Binding for the included title bar layout, not a plain view.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancelAccount, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clImprovement, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView mineImageview, @NonNull ImageView mineImageview1,
      @NonNull TextView mineTextview2, @NonNull TextView mineTextview3,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.clCancelAccount = clCancelAccount;
    this.clContent = clContent;
    this.clImprovement = clImprovement;
    this.clRoot = clRoot;
    this.mineImageview = mineImageview;
    this.mineImageview1 = mineImageview1;
    this.mineTextview2 = mineTextview2;
    this.mineTextview3 = mineTextview3;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the layout parameters come from parent
    // while attachment stays under attachToParent.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was missing.
    // For example, if mine_imageview is absent, the three lookups before it succeed and the error
    // names mine_imageview.
    missingId: {
      id = R.id.cl_cancel_account;
      // findChildViewById searches below rootView and gives null when the id is absent; the result
      // is cast to the declared type, so a view of another class throws ClassCastException.
      ConstraintLayout clCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (clCancelAccount == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_improvement;
      ConstraintLayout clImprovement = ViewBindings.findChildViewById(rootView, id);
      if (clImprovement == null) {
        break missingId;
      }

      // No lookup: the root itself is used, and a root that is not a ConstraintLayout throws
      // ClassCastException before mine_imageview is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.mine_imageview;
      ImageView mineImageview = ViewBindings.findChildViewById(rootView, id);
      if (mineImageview == null) {
        break missingId;
      }

      id = R.id.mine_imageview1;
      ImageView mineImageview1 = ViewBindings.findChildViewById(rootView, id);
      if (mineImageview1 == null) {
        break missingId;
      }

      id = R.id.mine_textview2;
      TextView mineTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (mineTextview2 == null) {
        break missingId;
      }

      id = R.id.mine_textview3;
      TextView mineTextview3 = ViewBindings.findChildViewById(rootView, id);
      if (mineTextview3 == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Binding the include checks its own children too, so a missing view inside the title bar
      // fails in that call instead.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityAccountSettingsBinding((ConstraintLayout) rootView, clCancelAccount,
          clContent, clImprovement, clRoot, mineImageview, mineImageview1, mineTextview2,
          mineTextview3, binding_vTitleBar);
    }
    // The name has the form package:type/entry, for example
    // com.rendania.module_mine:id/cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
