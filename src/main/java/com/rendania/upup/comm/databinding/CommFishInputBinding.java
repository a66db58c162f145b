/*
 * Wraps the comm_fish_input layout so callers get typed, non-null references to five
 * FishCodeEdittextUnit children and the root ConstraintLayout. Both inflate overloads end in bind,
 * which resolves every child once and stores it in final fields. getRoot returns that same root
 * view.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R_2;
import com.rendania.upup.comm.edittext.FishCodeEdittextUnit;

public final class CommFishInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FishCodeEdittextUnit etCode1;

  @NonNull
  public final FishCodeEdittextUnit etCode2;

  @NonNull
  public final FishCodeEdittextUnit etCode3;

  @NonNull
  public final FishCodeEdittextUnit etCode4;

  @NonNull
  public final FishCodeEdittextUnit etCode5;

  @NonNull
  public final ConstraintLayout mRootLayout;

  @NonNull
  public static CommFishInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFishInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, and attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R_2.layout.comm_fish_input, parent, false);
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

  private CommFishInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull FishCodeEdittextUnit etCode1, @NonNull FishCodeEdittextUnit etCode2,
      @NonNull FishCodeEdittextUnit etCode3, @NonNull FishCodeEdittextUnit etCode4,
      @NonNull FishCodeEdittextUnit etCode5, @NonNull ConstraintLayout mRootLayout) {
    this.rootView = rootView;
    this.etCode1 = etCode1;
    this.etCode2 = etCode2;
    this.etCode3 = etCode3;
    this.etCode4 = etCode4;
    this.etCode5 = etCode5;
    this.mRootLayout = mRootLayout;
  }

  @NonNull
  public static CommFishInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on the first missing child the labeled break leaves
    // id naming that child. For example, if etCode3 is absent, the exception reports etCode3's
    // resource name, and etCode4 and etCode5 are never searched.
    missingId: {
      id = R_2.id.etCode1;
      FishCodeEdittextUnit etCode1 = ViewBindings.findChildViewById(rootView, id);
      if (etCode1 == null) {
        break missingId;
      }

      id = R_2.id.etCode2;
      FishCodeEdittextUnit etCode2 = ViewBindings.findChildViewById(rootView, id);
      if (etCode2 == null) {
        break missingId;
      }

      id = R_2.id.etCode3;
      FishCodeEdittextUnit etCode3 = ViewBindings.findChildViewById(rootView, id);
      if (etCode3 == null) {
        break missingId;
      }

      id = R_2.id.etCode4;
      FishCodeEdittextUnit etCode4 = ViewBindings.findChildViewById(rootView, id);
      if (etCode4 == null) {
        break missingId;
      }

      id = R_2.id.etCode5;
      FishCodeEdittextUnit etCode5 = ViewBindings.findChildViewById(rootView, id);
      if (etCode5 == null) {
        break missingId;
      }

      // mRootLayout is the root itself, not a child, so it is cast rather than searched. A root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mRootLayout = (ConstraintLayout) rootView;

      return new CommFishInputBinding((ConstraintLayout) rootView, etCode1, etCode2, etCode3,
          etCode4, etCode5, mRootLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
