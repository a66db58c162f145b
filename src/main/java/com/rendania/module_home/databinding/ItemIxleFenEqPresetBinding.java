/*
 * Binds the item_live_talk_eq_preset layout, whose root is a single TextView with no children to
 * look up. bind only checks that the root is not null and casts it, so rootView and tvPresetName
 * hold the same TextView.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_home.R;

public final class ItemIxleFenEqPresetBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPresetName;

  private ItemIxleFenEqPresetBinding(@NonNull TextView rootView, @NonNull TextView tvPresetName) {
    this.rootView = rootView;
    this.tvPresetName = tvPresetName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxleFenEqPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxleFenEqPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_talk_eq_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIxleFenEqPresetBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull, because the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView.
    TextView tvPresetName = (TextView) rootView;

    return new ItemIxleFenEqPresetBinding((TextView) rootView, tvPresetName);
  }
}
