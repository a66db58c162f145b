/*
 * Binds a layout whose only view is a TextView root, so bind needs no child lookups and cannot
 * report a missing id.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_mine.R;

public final class MineLayoutRecordTimeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView: the layout's single TextView is both the root and the title.
   */
  @NonNull
  public final TextView tvTitle;

  private MineLayoutRecordTimeItemBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutRecordTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutRecordTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_layout_record_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutRecordTimeItemBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts instead of searching, so a root of any other type fails with ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new MineLayoutRecordTimeItemBinding((TextView) rootView, tvTitle);
  }
}
