/*
 * Inflates or wraps the item_history_card_header layout and holds a typed reference to its
 * ConstraintLayout root and its one named child, vDate. Both inflate overloads end in bind. bind
 * either builds the holder through the private constructor or throws when vDate is absent, so a
 * returned instance always has a non-null vDate.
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

public final class ItemHistoryCardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vDate;

  @NonNull
  public static ItemHistoryCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-built LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the header's own root.
    View root = inflater.inflate(R_2.layout.item_history_card_header, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemHistoryCardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vDate) {
    this.rootView = rootView;
    this.vDate = vDate;
  }

  @NonNull
  public static ItemHistoryCardHeaderBinding bind(@NonNull View rootView) {
    // With a single required view there is only one possible missing id, so the check throws
    // directly here.
    int id = R_2.id.vDate;
    TextView vDate = ViewBindings.findChildViewById(rootView, id);
    if (vDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The unchecked cast throws ClassCastException if the view given to bind is not a
    // ConstraintLayout.
    return new ItemHistoryCardHeaderBinding((ConstraintLayout) rootView, vDate);
  }
}
