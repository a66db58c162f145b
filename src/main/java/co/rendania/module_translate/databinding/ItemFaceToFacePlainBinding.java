/*
 * Inflates or wraps the item_face_to_face_plain layout, whose root is a FrameLayout, and holds
 * typed references to its two named children. Both inflate overloads end in bind. bind finds each
 * child by id and builds the holder through the private constructor, or throws naming the first
 * missing view. Every returned instance therefore carries non-null fields.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemFaceToFacePlainBinding implements ViewBinding {
  /**
   * Unlike the other face-to-face bindings, the root here is a FrameLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final TextView tvPlainText;

  @NonNull
  public static ItemFaceToFacePlainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-built LayoutParams, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceToFacePlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root reaches bind; attaching happens
    // separately below.
    View root = inflater.inflate(R_2.layout.item_face_to_face_plain, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ItemFaceToFacePlainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llWaiting, @NonNull TextView tvPlainText) {
    this.rootView = rootView;
    this.llWaiting = llWaiting;
    this.tvPlainText = tvPlainText;
  }

  @NonNull
  public static ItemFaceToFacePlainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.llWaiting;
      // llWaiting is checked before tvPlainText, so if both are absent only llWaiting is reported.
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R_2.id.tvPlainText;
      TextView tvPlainText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlainText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the view passed to bind is not a
      // FrameLayout.
      return new ItemFaceToFacePlainBinding((FrameLayout) rootView, llWaiting, tvPlainText);
    }
    // The id is turned into its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
