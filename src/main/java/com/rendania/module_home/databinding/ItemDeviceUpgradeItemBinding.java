/*
 * Binds the item_device_upgrade_item layout, exposing its ConstraintLayout root, that same root
 * again as rootLayout, and three TextViews. inflate builds the tree and hands it to bind. bind
 * casts the root first, then looks up the three children in order and throws NullPointerException
 * naming the first one absent.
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

public final class ItemDeviceUpgradeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the cast root in bind, so it is the same object returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDeviceDirection;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceState;

  private ItemDeviceUpgradeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvDeviceDirection,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvDeviceDirection = tvDeviceDirection;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceUpgradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceUpgradeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_upgrade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceUpgradeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all children exist.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Lookup order decides the reported id: if tvDeviceDirection is absent, the break fires
      // before tvDeviceMac or tvDeviceState is searched.
      id = R.id.tvDeviceDirection;
      TextView tvDeviceDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDirection == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tvDeviceState;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      return new ItemDeviceUpgradeItemBinding((ConstraintLayout) rootView, rootLayout,
          tvDeviceDirection, tvDeviceMac, tvDeviceState);
    }
    // Only a break reaches this point, and id then holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
