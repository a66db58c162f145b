/*
 * Binds the comm_length_edit_text layout into typed references to an EditText, two TextViews and
 * two plain background views under a root ConstraintLayout. bind resolves the five children in a
 * fixed order, stopping at the first one absent and throwing with its resource name. Any instance
 * it builds therefore holds every view.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class CommLengthEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View vDisableBg;

  @NonNull
  public final View vEnableBg;

  @NonNull
  public static CommLengthEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommLengthEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R_2.layout.comm_length_edit_text, parent, false);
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

  private CommLengthEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvCounter, @NonNull TextView tvEdit,
      @NonNull View vDisableBg, @NonNull View vEnableBg) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCounter = tvCounter;
    this.tvEdit = tvEdit;
    this.vDisableBg = vDisableBg;
    this.vEnableBg = vEnableBg;
  }

  @NonNull
  public static CommLengthEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: with et_content present but tv_counter and v_enable_bg both
      // missing, the break happens at tv_counter and that is the id reported.
      id = R_2.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R_2.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R_2.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R_2.id.v_disable_bg;
      // vDisableBg and vEnableBg are plain View, so whatever widget carries these ids is accepted
      // without a cast failure.
      View vDisableBg = ViewBindings.findChildViewById(rootView, id);
      if (vDisableBg == null) {
        break missingId;
      }

      id = R_2.id.v_enable_bg;
      View vEnableBg = ViewBindings.findChildViewById(rootView, id);
      if (vEnableBg == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so all five arguments are non-null; only the
      // root cast can still fail, with ClassCastException.
      return new CommLengthEditTextBinding((ConstraintLayout) rootView, etContent, tvCounter,
          tvEdit, vDisableBg, vEnableBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
