/*
 * Wraps the item_expand_child layout, whose root is itself the single TextView, so
 * labelExpandChild and getRoot() are the same object. Both inflate overloads end in bind, which
 * does no child lookup and only checks and casts the root.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_im.R;

public final class ItemExpandChildBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView labelExpandChild;

  private ItemExpandChildBinding(@NonNull TextView rootView, @NonNull TextView labelExpandChild) {
    this.rootView = rootView;
    this.labelExpandChild = labelExpandChild;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expand_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandChildBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would yield a binding holding null
    // views instead of failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a TextView, or this cast throws ClassCastException.
    TextView labelExpandChild = (TextView) rootView;

    return new ItemExpandChildBinding((TextView) rootView, labelExpandChild);
  }
}
