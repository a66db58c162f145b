/*
 * Holds typed references to a recap timeline node row: two labels plus the circle and line views.
 * Either inflate the layout, which forwards the new root to bind, or call bind on an existing
 * root. bind looks the four children up in a fixed order and stops at the first absent one, so a
 * binding exists only when all four are present.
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

public final class ItemRecapNodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNodeTitle;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final View vTimelineCircle;

  @NonNull
  public final View vTimelineLine;

  @NonNull
  public static ItemRecapNodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecapNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the flag alone decides it. With
    // attachToParent true, a null parent fails on addView.
    View root = inflater.inflate(R_2.layout.item_recap_node, parent, false);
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

  private ItemRecapNodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNodeTitle,
      @NonNull TextView tvTimeLabel, @NonNull View vTimelineCircle, @NonNull View vTimelineLine) {
    this.rootView = rootView;
    this.tvNodeTitle = tvNodeTitle;
    this.tvTimeLabel = tvTimeLabel;
    this.vTimelineCircle = vTimelineCircle;
    this.vTimelineLine = vTimelineLine;
  }

  @NonNull
  public static ItemRecapNodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.tvNodeTitle;
      TextView tvNodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNodeTitle == null) {
        break missingId;
      }

      id = R_2.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R_2.id.vTimelineCircle;
      // vTimelineCircle and vTimelineLine are typed as plain View, so any view class in the layout
      // satisfies these lookups.
      View vTimelineCircle = ViewBindings.findChildViewById(rootView, id);
      if (vTimelineCircle == null) {
        break missingId;
      }

      id = R_2.id.vTimelineLine;
      View vTimelineLine = ViewBindings.findChildViewById(rootView, id);
      if (vTimelineLine == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout.
      return new ItemRecapNodeBinding((ConstraintLayout) rootView, tvNodeTitle, tvTimeLabel,
          vTimelineCircle, vTimelineLine);
    }
    // If, say, only vTimelineLine is absent, the three earlier lookups succeed and the message
    // names vTimelineLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
