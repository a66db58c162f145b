/*
 * Gives typed access to the three children of the item_w4plus_paywall_v2_benefit layout, an icon
 * and two text views, under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind looks up each child by id and builds the holder only when all three are present; otherwise
 * it throws a NullPointerException that names the first absent id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemW4plusPaywallV2BenefitBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot; bind casts the passed view to LinearLayout,
   * so a root of any other type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivW4PlusPaywallBenefitIcon;

  @NonNull
  public final TextView tvW4PlusPaywallBenefitDesc;

  @NonNull
  public final TextView tvW4PlusPaywallBenefitTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and the public
   * fields are therefore never null.
   */
  private ItemW4plusPaywallV2BenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivW4PlusPaywallBenefitIcon,
      @NonNull TextView tvW4PlusPaywallBenefitDesc,
      @NonNull TextView tvW4PlusPaywallBenefitTitle) {
    this.rootView = rootView;
    this.ivW4PlusPaywallBenefitIcon = ivW4PlusPaywallBenefitIcon;
    this.tvW4PlusPaywallBenefitDesc = tvW4PlusPaywallBenefitDesc;
    this.tvW4PlusPaywallBenefitTitle = tvW4PlusPaywallBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemW4plusPaywallV2BenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it; inflation
   * itself never attaches.
   */
  @NonNull
  public static ItemW4plusPaywallV2BenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.item_w4plus_paywall_v2_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4plusPaywallV2BenefitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookup order is icon, description, title; when several are missing, the exception names
      // the earliest one in this order.
      id = R_2.id.ivW4PlusPaywallBenefitIcon;
      ImageView ivW4PlusPaywallBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPaywallBenefitIcon == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallBenefitDesc;
      TextView tvW4PlusPaywallBenefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallBenefitDesc == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallBenefitTitle;
      TextView tvW4PlusPaywallBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallBenefitTitle == null) {
        break missingId;
      }

      return new ItemW4plusPaywallV2BenefitBinding((LinearLayout) rootView,
          ivW4PlusPaywallBenefitIcon, tvW4PlusPaywallBenefitDesc, tvW4PlusPaywallBenefitTitle);
    }
    // Example: a layout lacking only the title view ends the block at the third check, so the
    // message names tvW4PlusPaywallBenefitTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
