/*
 * Wraps the item_add_entry layout, exposing its two TextViews, tvSource and tvTarget. inflate
 * creates the views and bind finds both by id. bind throws a NullPointerException naming whichever
 * id is absent first, so a returned instance always holds both views.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemAddEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTarget;

  /**
   * Called only from bind once both TextViews have been found.
   */
  private ItemAddEntryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSource,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.tvSource = tvSource;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so root is the inflated layout itself; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R_2.layout.item_add_entry, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R_2.id.tv_source;
      // tv_source is searched first, so if both ids are missing the error names tv_source.
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R_2.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another class passes both lookups and
      // then throws ClassCastException here.
      return new ItemAddEntryBinding((ConstraintLayout) rootView, tvSource, tvTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
