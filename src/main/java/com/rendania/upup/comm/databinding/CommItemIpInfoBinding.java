/*
 * Binds the comm_item_ip_info layout, exposing a RadioButton and a latency TextView under the root
 * ConstraintLayout. Callers inflate or bind once and then read the final fields; bind throws if
 * either child is missing.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommItemIpInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbIp;

  @NonNull
  public final TextView tvLatency;

  @NonNull
  public static CommItemIpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemIpInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false gives the root parent-specific layout params but
    // still returns the root itself for bind.
    View root = inflater.inflate(R_2.layout.comm_item_ip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private CommItemIpInfoBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton rbIp,
      @NonNull TextView tvLatency) {
    this.rootView = rootView;
    this.rbIp = rbIp;
    this.tvLatency = tvLatency;
  }

  @NonNull
  public static CommItemIpInfoBinding bind(@NonNull View rootView) {
    int id;
    // rb_ip is searched before tv_latency, so if both are absent the error names rb_ip, and
    // tv_latency is never looked up.
    missingId: {
      id = R_2.id.rb_ip;
      RadioButton rbIp = ViewBindings.findChildViewById(rootView, id);
      if (rbIp == null) {
        break missingId;
      }

      id = R_2.id.tv_latency;
      TextView tvLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvLatency == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type fails here with ClassCastException rather than the missing-view error.
      return new CommItemIpInfoBinding((ConstraintLayout) rootView, rbIp, tvLatency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
