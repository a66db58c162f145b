/*
 * Wraps the item_bottom_radio_setting layout, exposing an ImageView named ivRadio and a TextView
 * named tvName. inflate creates the hierarchy and bind finds both children by id. bind throws a
 * NullPointerException naming the first id it cannot find, so a constructed instance always holds
 * both views.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemBottomRadioSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind after iv_radio and tv_name have both been resolved.
   */
  private ItemBottomRadioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRadio, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivRadio = ivRadio;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomRadioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomRadioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root stays the layout's top view; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R_2.layout.item_bottom_radio_setting, parent, false);
    // Callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomRadioSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // iv_radio is checked before tv_name, so when both are absent the message names iv_radio.
      id = R_2.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R_2.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast makes getRoot's ConstraintLayout type hold. A root of another class throws
      // ClassCastException here, after both lookups.
      return new ItemBottomRadioSettingBinding((ConstraintLayout) rootView, ivRadio, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
