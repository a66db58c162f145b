/*
 * Binds the item_device_upgrade_item_m layout, exposing its ConstraintLayout root twice, as
 * rootView and rootLayout, plus six TextViews. The inflate overloads create the tree and call
 * bind, the only path to the private constructor. bind takes the root by cast, then checks the
 * children one by one. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. Holding on to the binding keeps the
 * found views reachable without repeating the searches.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class ItemDeviceUpgradeItemMBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, because bind assigns it by casting the root instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDeviceMac1;

  @NonNull
  public final TextView tvDeviceMac2;

  @NonNull
  public final TextView tvDeviceState1;

  @NonNull
  public final TextView tvDeviceState2;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvR;

  private ItemDeviceUpgradeItemMBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDeviceMac1,
      @NonNull TextView tvDeviceMac2, @NonNull TextView tvDeviceState1,
      @NonNull TextView tvDeviceState2, @NonNull TextView tvL, @NonNull TextView tvR) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDeviceMac1 = tvDeviceMac1;
    this.tvDeviceMac2 = tvDeviceMac2;
    this.tvDeviceState1 = tvDeviceState1;
    this.tvDeviceState2 = tvDeviceState2;
    this.tvL = tvL;
    this.tvR = tvR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceUpgradeItemMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceUpgradeItemMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_device_upgrade_item_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceUpgradeItemMBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a wrong root type surfaces as ClassCastException and
      // not as the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The six lookups run in declaration order and each break keeps the failing id. With
      // tvDeviceState2 and tvR both missing, the exception names tvDeviceState2.
      id = R.id.tvDeviceMac1;
      TextView tvDeviceMac1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac1 == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac2;
      TextView tvDeviceMac2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac2 == null) {
        break missingId;
      }

      id = R.id.tvDeviceState1;
      TextView tvDeviceState1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState1 == null) {
        break missingId;
      }

      id = R.id.tvDeviceState2;
      TextView tvDeviceState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState2 == null) {
        break missingId;
      }

      id = R.id.tvL;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tvR;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      return new ItemDeviceUpgradeItemMBinding((ConstraintLayout) rootView, rootLayout, tvDeviceMac1,
          tvDeviceMac2, tvDeviceState1, tvDeviceState2, tvL, tvR);
    }
    // Reached only after a break, so the message always names a child id and never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
