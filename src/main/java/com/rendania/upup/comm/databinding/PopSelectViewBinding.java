/*
 * Holds typed references to the two views of the pop_select_view layout, a BubbleLayout and a
 * RecyclerView. inflate builds the tree, optionally adds it to a parent, and passes the root to
 * bind, which finds both views by id and throws a NullPointerException naming the first id it
 * cannot find. The root must be a ConstraintLayout.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.AppResources;
import com.rendania.upup.comm.widget.BubbleLayout;

public final class PopSelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout blRoot;

  @NonNull
  public final RecyclerView rvData;

  private PopSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout blRoot, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.blRoot = blRoot;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout's root rather than the parent,
    // which is the view bind must search and cast.
    View root = inflater.inflate(AppResources.layout.pop_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectViewBinding bind(@NonNull View rootView) {
    int id;
    // bl_root is checked first, so with both views absent the message names bl_root.
    missingId: {
      id = AppResources.id.bl_root;
      BubbleLayout blRoot = ViewBindings.findChildViewById(rootView, id);
      if (blRoot == null) {
        break missingId;
      }

      id = AppResources.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new PopSelectViewBinding((ConstraintLayout) rootView, blRoot, rvData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
