/*
 * Binds R.layout.activity_mine, whose root is a FrameLayout, to its two required children:
 * flMineContainer and vBackIv. inflate builds the tree unattached, optionally adds it to the
 * parent, and passes it to bind. bind checks both ids before constructing the object.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMineContainer;

  @NonNull
  public final ImageView vBackIv;

  private ActivityMineBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMineContainer, @NonNull ImageView vBackIv) {
    this.rootView = rootView;
    this.flMineContainer = flMineContainer;
    this.vBackIv = vBackIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root itself. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in order, so if both are missing only flMineContainer is named, because
    // the first break leaves id at that value.
    missingId: {
      id = R.id.flMineContainer;
      FrameLayout flMineContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMineContainer == null) {
        break missingId;
      }

      id = R.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new ActivityMineBinding((FrameLayout) rootView, flMineContainer, vBackIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
