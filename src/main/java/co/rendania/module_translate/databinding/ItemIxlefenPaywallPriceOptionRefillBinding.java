/*
 * Holds typed references to the views of the item_ixlefen_paywall_price_option_refill layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks up one ImageView
 * and three TextViews under the root in a fixed order. bind builds the holder only if all four are
 * found; the first absent id stops the lookup with a NullPointerException that names it. Callers
 * read the public fields, or take the root from getRoot, once inflate or bind has returned.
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

public final class ItemIxlefenPaywallPriceOptionRefillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIxleFenPaywallPriceCheck;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout, so this field and getRoot()
   * give back the same view.
   */
  @NonNull
  public final LinearLayout llIxleFenPaywallPriceOptionRoot;

  @NonNull
  public final TextView tvIxleFenPaywallPriceLabel;

  @NonNull
  public final TextView tvIxleFenPaywallPriceRight;

  @NonNull
  public final TextView tvIxleFenPaywallPriceValidity;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemIxlefenPaywallPriceOptionRefillBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIxleFenPaywallPriceCheck,
      @NonNull LinearLayout llIxleFenPaywallPriceOptionRoot,
      @NonNull TextView tvIxleFenPaywallPriceLabel,
      @NonNull TextView tvIxleFenPaywallPriceRight,
      @NonNull TextView tvIxleFenPaywallPriceValidity) {
    this.rootView = rootView;
    this.ivIxleFenPaywallPriceCheck = ivIxleFenPaywallPriceCheck;
    this.llIxleFenPaywallPriceOptionRoot = llIxleFenPaywallPriceOptionRoot;
    this.tvIxleFenPaywallPriceLabel = tvIxleFenPaywallPriceLabel;
    this.tvIxleFenPaywallPriceRight = tvIxleFenPaywallPriceRight;
    this.tvIxleFenPaywallPriceValidity = tvIxleFenPaywallPriceValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxlefenPaywallPriceOptionRefillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxlefenPaywallPriceOptionRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root for it. Attaching is always
    // false here and done by hand below, so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R_2.layout.item_ixlefen_paywall_price_option_refill, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

  /**
   * Works on any view inflated from this layout, such as a reused list row, and repeats every
   * lookup each time it is called.
   */
  @NonNull
  public static ItemIxlefenPaywallPriceOptionRefillBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id on the first view not
    // found. For example, if the check image is present but the label is missing, id holds the
    // label's id at the throw.
    missingId: {
      id = R_2.id.ivIxleFenPaywallPriceCheck;
      ImageView ivIxleFenPaywallPriceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallPriceCheck == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after the check image lookup has
      // passed.
      LinearLayout llIxleFenPaywallPriceOptionRoot = (LinearLayout) rootView;

      id = R_2.id.tvIxleFenPaywallPriceLabel;
      TextView tvIxleFenPaywallPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceLabel == null) {
        break missingId;
      }

      id = R_2.id.tvIxleFenPaywallPriceRight;
      TextView tvIxleFenPaywallPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceRight == null) {
        break missingId;
      }

      id = R_2.id.tvIxleFenPaywallPriceValidity;
      TextView tvIxleFenPaywallPriceValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceValidity == null) {
        break missingId;
      }

      return new ItemIxlefenPaywallPriceOptionRefillBinding((LinearLayout) rootView,
          ivIxleFenPaywallPriceCheck, llIxleFenPaywallPriceOptionRoot,
          tvIxleFenPaywallPriceLabel, tvIxleFenPaywallPriceRight, tvIxleFenPaywallPriceValidity);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
