/*
 * Binds the domain-selection layout. inflate builds the view tree from its layout resource and
 * passes the root to bind. bind looks up the back ImageView and the RecyclerView by id and wraps
 * them, with the LinearLayout root, in a holder whose fields are all final. If a view is absent,
 * binding stops with a NullPointerException naming that id's resource, so callers get either every
 * view or none.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ActivityW4plusAiDomainSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivW4PlusDomainBack;

  @NonNull
  public final RecyclerView rvW4PlusDomain;

  private ActivityW4plusAiDomainSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivW4PlusDomainBack, @NonNull RecyclerView rvW4PlusDomain) {
    this.rootView = rootView;
    this.ivW4PlusDomainBack = ivW4PlusDomainBack;
    this.rvW4PlusDomain = rvW4PlusDomain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityW4plusAiDomainSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityW4plusAiDomainSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the attach step stays separate, so the view handed
    // to bind is always the layout's own root and never the parent.
    View root = inflater.inflate(R_2.layout.activity_w4plus_ai_domain_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
      // null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityW4plusAiDomainSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R_2.id.ivW4PlusDomainBack;
      ImageView ivW4PlusDomainBack = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusDomainBack == null) {
        break missingId;
      }

      id = R_2.id.rvW4PlusDomain;
      RecyclerView rvW4PlusDomain = ViewBindings.findChildViewById(rootView, id);
      if (rvW4PlusDomain == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityW4plusAiDomainSelectBinding((LinearLayout) rootView, ivW4PlusDomainBack,
          rvW4PlusDomain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
