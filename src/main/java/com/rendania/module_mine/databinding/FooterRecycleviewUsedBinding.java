/*
 * Binds the footer_recycleview_used layout: inflate builds it and passes the root to bind, which
 * casts the root and looks up a single required child, textView1. getRoot() and rootFooterLayout
 * refer to the same ConstraintLayout.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class FooterRecycleviewUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootFooterLayout;

  @NonNull
  public final TextView textView1;

  private FooterRecycleviewUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootFooterLayout, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.rootFooterLayout = rootFooterLayout;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterRecycleviewUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterRecycleviewUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the footer root itself; when attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.footer_recycleview_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterRecycleviewUsedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootFooterLayout is the root cast, not a lookup, so textView1 is the only id that can
      // reach the error path.
      ConstraintLayout rootFooterLayout = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new FooterRecycleviewUsedBinding((ConstraintLayout) rootView, rootFooterLayout,
          textView1);
    }
    // Reached only through the break above, so the message always ends with textView1's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
