/*
 * Binds the status layout resource, whose root view is itself a StateLayout, so the binding
 * exposes that one view under two fields. Callers either inflate the resource through inflate or
 * hand an existing root to bind.
 */
package com.rendania.upup.base.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.R;
import com.rendania.upup.base.widget.StateLayout;

public final class BaseIncludeStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final StateLayout statusLayout;

  public BaseIncludeStatusLayoutBinding(@NonNull StateLayout rootView,
      @NonNull StateLayout statusLayout) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseIncludeStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the view detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return bind(inflater.inflate(R.layout.base_include_status_layout, null, false));
  }

  @NonNull
  public static BaseIncludeStatusLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root is cast directly, so a root of another type fails
    // with ClassCastException rather than the missing-view error.
    StateLayout statusLayout = (StateLayout) rootView;

    return new BaseIncludeStatusLayoutBinding((StateLayout) rootView, statusLayout);
  }
}
