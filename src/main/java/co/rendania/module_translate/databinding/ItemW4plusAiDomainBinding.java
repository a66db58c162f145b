/*
 * Holds typed references to the three required child views of an item_w4plus_ai_domain layout,
 * whose root is a LinearLayout. inflate builds the tree and passes it to bind, which finds each
 * child by ID and constructs the binding. If a child is absent, bind throws with that child's
 * resource name instead.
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

public final class ItemW4plusAiDomainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivW4PlusDomainCheck;

  @NonNull
  public final TextView tvW4PlusDomainDesc;

  @NonNull
  public final TextView tvW4PlusDomainName;

  /**
   * Private, so instances come only from bind, after all three children are found.
   */
  private ItemW4plusAiDomainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivW4PlusDomainCheck, @NonNull TextView tvW4PlusDomainDesc,
      @NonNull TextView tvW4PlusDomainName) {
    this.rootView = rootView;
    this.ivW4PlusDomainCheck = ivW4PlusDomainCheck;
    this.tvW4PlusDomainDesc = tvW4PlusDomainDesc;
    this.tvW4PlusDomainName = tvW4PlusDomainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemW4plusAiDomainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4plusAiDomainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach is always false, and addView below handles
    // attaching.
    View root = inflater.inflate(AppResources.layout.item_w4plus_ai_domain, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4plusAiDomainBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.ivW4PlusDomainCheck;
      ImageView ivW4PlusDomainCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusDomainCheck == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusDomainDesc;
      TextView tvW4PlusDomainDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusDomainDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusDomainName;
      TextView tvW4PlusDomainName = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusDomainName == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed. A root of another layout type with
      // all three children therefore throws ClassCastException.
      return new ItemW4plusAiDomainBinding((LinearLayout) rootView, ivW4PlusDomainCheck,
          tvW4PlusDomainDesc, tvW4PlusDomainName);
    }
    // Names the first missing view. For example, if ivW4PlusDomainCheck is found but
    // tvW4PlusDomainDesc is not, id still holds tvW4PlusDomainDesc, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
