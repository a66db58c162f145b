/*
 * Binds the item_header_w3 layout: a ConstraintLayout root with an image, three text views and a
 * BatteryView. inflate creates the views detached, optionally adds the root to the parent, and
 * then calls bind. bind finds each child by id in the order ivProduct, tvElectric, tvMac, tvName,
 * vBattery. The first lookup that returns null ends the labeled block, and the method throws
 * NullPointerException naming that id, so no binding is ever built with an absent view. The root
 * appears twice, as the private rootView returned by getRoot and as the public rootLayout.
 */
package com.rendania.module_home.databinding;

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

import com.rendania.module_home.R;
import com.rendania.upup.comm.widget.BatteryView;

public final class ItemHeaderW3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Same object as rootView; as a field it lets callers reach the root without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvElectric;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BatteryView vBattery;

  private ItemHeaderW3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProduct,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvElectric, @NonNull TextView tvMac,
      @NonNull TextView tvName, @NonNull BatteryView vBattery) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.rootLayout = rootLayout;
    this.tvElectric = tvElectric;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.vBattery = vBattery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderW3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderW3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false stops the inflater from
    // adding the view, and the addView below does it when asked.
    View root = inflater.inflate(R.layout.item_header_w3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderW3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot be absent; a root of another type
      // throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvElectric;
      TextView tvElectric = ViewBindings.findChildViewById(rootView, id);
      if (tvElectric == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vBattery;
      BatteryView vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      return new ItemHeaderW3Binding((ConstraintLayout) rootView, ivProduct, rootLayout, tvElectric,
          tvMac, tvName, vBattery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
