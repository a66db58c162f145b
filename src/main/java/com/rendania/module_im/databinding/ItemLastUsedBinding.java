/*
 * Wraps item_last_used, whose whole layout is one TextView, so tvLastUsed and getRoot() refer to
 * the same view. bind skips any child search and only checks and casts the root; both inflate
 * overloads end there.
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

public final class ItemLastUsedBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLastUsed;

  private ItemLastUsedBinding(@NonNull TextView rootView, @NonNull TextView tvLastUsed) {
    this.rootView = rootView;
    this.tvLastUsed = tvLastUsed;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_last_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastUsedBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps a null root from yielding a binding with
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    TextView tvLastUsed = (TextView) rootView;

    return new ItemLastUsedBinding((TextView) rootView, tvLastUsed);
  }
}
