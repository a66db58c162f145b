/*
 * Gives typed access to the three child views of the item_ixlefen_paywall_benefit layout. Both
 * inflate overloads end in bind, which looks up each child by ID below the root. When every lookup
 * succeeds, bind builds the binding through the private constructor; otherwise it throws and names
 * the ID it could not find.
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
 * Binding for item_ixlefen_paywall_benefit: an icon, a title and a description inside a
 * LinearLayout root. All three are required.
 */
public final class ItemIxlefenPaywallBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIxleFenPaywallBenefitIcon;

  @NonNull
  public final TextView tvIxleFenPaywallBenefitDesc;

  @NonNull
  public final TextView tvIxleFenPaywallBenefitTitle;

  private ItemIxlefenPaywallBenefitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIxleFenPaywallBenefitIcon,
      @NonNull TextView tvIxleFenPaywallBenefitDesc,
      @NonNull TextView tvIxleFenPaywallBenefitTitle) {
    this.rootView = rootView;
    this.ivIxleFenPaywallBenefitIcon = ivIxleFenPaywallBenefitIcon;
    this.tvIxleFenPaywallBenefitDesc = tvIxleFenPaywallBenefitDesc;
    this.tvIxleFenPaywallBenefitTitle = tvIxleFenPaywallBenefitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIxlefenPaywallBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and its layout parameters are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIxlefenPaywallBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root; the view is
    // added afterwards only on request, and if attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_ixlefen_paywall_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIxlefenPaywallBenefitBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; the
    // lookups run icon, description, title, and only the first missing one is reported.
    missingId: {
      id = AppResources.id.ivIxleFenPaywallBenefitIcon;
      ImageView ivIxleFenPaywallBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallBenefitIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvIxleFenPaywallBenefitDesc;
      TextView tvIxleFenPaywallBenefitDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallBenefitDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvIxleFenPaywallBenefitTitle;
      TextView tvIxleFenPaywallBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallBenefitTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a LinearLayout still
      // reports a missing child first, and otherwise throws ClassCastException here.
      return new ItemIxlefenPaywallBenefitBinding((LinearLayout) rootView,
          ivIxleFenPaywallBenefitIcon, tvIxleFenPaywallBenefitDesc, tvIxleFenPaywallBenefitTitle);
    }
    // The message carries the full resource name of the failing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
