/*
 * Binds a layout whose root is a CardView holding four TextViews, exposing the text views together
 * with the card. bind does not look up refineCard as a child: it uses the root view itself for
 * that field, so refineCard and getRoot return the same object. The other four children are
 * resolved by ID in order. The first one missing stops the lookup with a NullPointerException
 * naming it.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class LayoutRefineDetailCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView, since bind fills both fields from the one root view.
   */
  @NonNull
  public final CardView refineCard;

  @NonNull
  public final TextView tvOriginalContent;

  @NonNull
  public final TextView tvOriginalLabel;

  @NonNull
  public final TextView tvRefinedContent;

  @NonNull
  public final TextView tvRefinedLabel;

  private LayoutRefineDetailCardBinding(@NonNull CardView rootView, @NonNull CardView refineCard,
      @NonNull TextView tvOriginalContent, @NonNull TextView tvOriginalLabel,
      @NonNull TextView tvRefinedContent, @NonNull TextView tvRefinedLabel) {
    this.rootView = rootView;
    this.refineCard = refineCard;
    this.tvOriginalContent = tvOriginalContent;
    this.tvOriginalLabel = tvOriginalLabel;
    this.tvRefinedContent = tvRefinedContent;
    this.tvRefinedLabel = tvRefinedLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefineDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefineDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to attachToParent; true with a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.layout.layout_refine_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefineDetailCardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing ID is reported below.
    int id;
    missingId: {
      // The root is cast directly instead of searched for, because findChildViewById looks only
      // below the root. A non-CardView root throws ClassCastException here, before any text view
      // is checked.
      CardView refineCard = (CardView) rootView;

      // Lookups run in this order: for example, a layout lacking both tvOriginalContent and
      // tvRefinedLabel reports tvOriginalContent.
      id = AppResources.id.tvOriginalContent;
      TextView tvOriginalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalContent == null) {
        break missingId;
      }

      id = AppResources.id.tvOriginalLabel;
      TextView tvOriginalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalLabel == null) {
        break missingId;
      }

      id = AppResources.id.tvRefinedContent;
      TextView tvRefinedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRefinedContent == null) {
        break missingId;
      }

      id = AppResources.id.tvRefinedLabel;
      TextView tvRefinedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRefinedLabel == null) {
        break missingId;
      }

      return new LayoutRefineDetailCardBinding((CardView) rootView, refineCard, tvOriginalContent,
          tvOriginalLabel, tvRefinedContent, tvRefinedLabel);
    }
    // id holds the last ID looked up, and reaching this line means that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
