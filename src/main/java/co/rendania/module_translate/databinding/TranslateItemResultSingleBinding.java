/*
 * Wraps the single-result item layout, whose root is itself a TextView, so callers get typed
 * access to it without any lookup; either inflate method builds the view tree and hands it to
 * bind, which casts and wraps it.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.rendania.module_translate.R_2;

/**
 * View binding for a single translation result item whose root is a {@link TextView}.
 */
public final class TranslateItemResultSingleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TranslateItemResultSingleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateItemResultSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateItemResultSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root, while
    // adding it happens only below and only when asked.
    View root = inflater.inflate(R_2.layout.translate_item_result_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateItemResultSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView view = (TextView) rootView;

    return new TranslateItemResultSingleBinding(view);
  }
}
