/*
 * Exposes the views of the connection tips screen. inflate creates the layout and calls bind,
 * which finds four children by id in a fixed order and builds the binding from them. The title bar
 * child is not kept as a plain view but wrapped by CommIncludeTitleBarBinding.bind, so its own
 * children are reached through vTitleBar. The first id not found ends bind with a
 * NullPointerException that carries its resource name.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import org.libpag.PAGImageView;

/**
 * Binding for R.layout.activity_ble_connect_tips, with the included title bar.
 */
public final class ActivityBleConnectTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGImageView ivW4Intro;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsMain;

  /**
   * Nested binding built from the child view with id vTitleBar, rather than the view itself.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityBleConnectTipsBinding(@NonNull ConstraintLayout rootView, @NonNull PAGImageView ivW4Intro, @NonNull TextView tvTipsContent, @NonNull TextView tvTipsMain, @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.ivW4Intro = ivW4Intro;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsMain = tvTipsMain;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleConnectTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleConnectTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so the parent only lends layout params. A true flag
    // then adds the view with addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_ble_connect_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleConnectTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_w4_intro;
      PAGImageView ivW4Intro = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Intro == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_main;
      TextView tvTipsMain = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMain == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      // Looked up as a plain View and then handed to CommIncludeTitleBarBinding.bind, which builds
      // the nested binding from it.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast to ConstraintLayout only here, after every lookup. A wrong root type
      // therefore shows up as ClassCastException only when all children were found.
      return new ActivityBleConnectTipsBinding((ConstraintLayout) rootView, ivW4Intro, tvTipsContent, tvTipsMain, binding_vTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
