/*
 * Binds the music-duration tips dialog layout, giving typed access to its close icon, title and
 * content texts, confirm button and time image under a ConstraintLayout root. The inflate
 * overloads create the view and hand it to bind, and bind can also wrap a view inflated elsewhere.
 * bind either returns a binding with every field set or throws, so callers never see a partly
 * filled instance.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;

public final class MusicDurationDialogTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button vSureBtn;

  @NonNull
  public final ImageView vTimeIv;

  @NonNull
  public static MusicDurationDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicDurationDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.music_duration_dialog_tips, parent, false);
    // When this is true, parent must be non-null, and because the inflate call above never
    // attaches, this is the only place the view joins parent.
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

  private MusicDurationDialogTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull Button vSureBtn,
      @NonNull ImageView vTimeIv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vSureBtn = vSureBtn;
    this.vTimeIv = vTimeIv;
  }

  @NonNull
  public static MusicDurationDialogTipsBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so after a break it names the first missing child; the five
    // checks run in the same order as the fields.
    int id;
    missingId: {
      id = R_2.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R_2.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R_2.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.vSureBtn;
      // findChildViewById is generic, so a view with this id that is not a Button fails with
      // ClassCastException at this assignment rather than returning null.
      Button vSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (vSureBtn == null) {
        break missingId;
      }

      id = R_2.id.vTimeIv;
      ImageView vTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (vTimeIv == null) {
        break missingId;
      }

      // The root is cast only after all five views are found, so a wrong root type surfaces here
      // as ClassCastException.
      return new MusicDurationDialogTipsBinding((ConstraintLayout) rootView, ivClose, tvContent, tvTitle,
          vSureBtn, vTimeIv);
    }
    // getResourceName returns the full package:type/entry name, so a missing vTimeIv is reported
    // by its full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
