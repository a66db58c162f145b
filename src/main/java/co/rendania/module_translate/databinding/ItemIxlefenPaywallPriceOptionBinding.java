/*
 * Wraps the item_ixlefen_paywall_price_option layout: a check image and four text views below a
 * LinearLayout root, plus the root itself under a second name. inflate builds the view tree
 * detached, attaches it to a parent only when asked, and passes it to bind. bind is the only
 * caller of the private constructor. It resolves the children in a fixed order and throws on the
 * first one it cannot find, so an instance exists only for a layout that has all of them.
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

import co.rendania.module_translate.AppResources;

/**
 * Binding for item_ixlefen_paywall_price_option. llIxleFenPaywallPriceOptionRoot and getRoot()
 * are the same view, so changes through either affect both.
 */
public final class ItemIxlefenPaywallPriceOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIxleFenPaywallPriceCheck;

  @NonNull
  public final LinearLayout llIxleFenPaywallPriceOptionRoot;

  @NonNull
  public final TextView tvIxleFenPaywallPriceCurrent;

  @NonNull
  public final TextView tvIxleFenPaywallPriceLabel;

  @NonNull
  public final TextView tvIxleFenPaywallPriceOriginal;

  @NonNull
  public final TextView tvIxleFenPaywallPriceSubtitle;

  /**
   * Called only from bind, once all five child lookups have succeeded. The root is passed twice,
   * as rootView and as llIxleFenPaywallPriceOptionRoot.
   */
  private ItemIxlefenPaywallPriceOptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIxleFenPaywallPriceCheck,
      @NonNull LinearLayout llIxleFenPaywallPriceOptionRoot,
      @NonNull TextView tvIxleFenPaywallPriceCurrent,
      @NonNull TextView tvIxleFenPaywallPriceLabel,
      @NonNull TextView tvIxleFenPaywallPriceOriginal,
      @NonNull TextView tvIxleFenPaywallPriceSubtitle) {
    this.rootView = rootView;
    this.ivIxleFenPaywallPriceCheck = ivIxleFenPaywallPriceCheck;
    this.llIxleFenPaywallPriceOptionRoot = llIxleFenPaywallPriceOptionRoot;
    this.tvIxleFenPaywallPriceCurrent = tvIxleFenPaywallPriceCurrent;
    this.tvIxleFenPaywallPriceLabel = tvIxleFenPaywallPriceLabel;
    this.tvIxleFenPaywallPriceOriginal = tvIxleFenPaywallPriceOriginal;
    this.tvIxleFenPaywallPriceSubtitle = tvIxleFenPaywallPriceSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxlefenPaywallPriceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the resulting root has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxlefenPaywallPriceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never asked to attach, so the returned view is the option's own LinearLayout;
    // when attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(AppResources.layout.item_ixlefen_paywall_price_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIxlefenPaywallPriceOptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set to the ID being searched before every lookup, so a break out of this labeled block
    // leaves id pointing at the first missing child; the checks run check image, current, label,
    // original, subtitle.
    missingId: {
      id = AppResources.id.ivIxleFenPaywallPriceCheck;
      ImageView ivIxleFenPaywallPriceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallPriceCheck == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup, because findChildViewById searches only below
      // the root. It runs after the first lookup, so a non-LinearLayout root throws
      // ClassCastException only once ivIxleFenPaywallPriceCheck has been found.
      LinearLayout llIxleFenPaywallPriceOptionRoot = (LinearLayout) rootView;

      id = AppResources.id.tvIxleFenPaywallPriceCurrent;
      TextView tvIxleFenPaywallPriceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceCurrent == null) {
        break missingId;
      }

      id = AppResources.id.tvIxleFenPaywallPriceLabel;
      TextView tvIxleFenPaywallPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceLabel == null) {
        break missingId;
      }

      id = AppResources.id.tvIxleFenPaywallPriceOriginal;
      TextView tvIxleFenPaywallPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceOriginal == null) {
        break missingId;
      }

      id = AppResources.id.tvIxleFenPaywallPriceSubtitle;
      TextView tvIxleFenPaywallPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPriceSubtitle == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same object was already cast to
      // LinearLayout above.
      return new ItemIxlefenPaywallPriceOptionBinding((LinearLayout) rootView,
          ivIxleFenPaywallPriceCheck, llIxleFenPaywallPriceOptionRoot, tvIxleFenPaywallPriceCurrent,
          tvIxleFenPaywallPriceLabel, tvIxleFenPaywallPriceOriginal,
          tvIxleFenPaywallPriceSubtitle);
    }
    // Builds the message from the resource name of the failing ID, for example one ending in
    // id/tvIxleFenPaywallPriceLabel when the label is absent; the NullPointerException propagates
    // out of whichever inflate or bind call started it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
