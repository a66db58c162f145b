/*
 * Inflates or wraps the item_face_to_face_split layout and holds typed references to its
 * ConstraintLayout root and three named children. The inflate overloads pass the new root to bind.
 * bind looks up each child by id in order and hands them to the private constructor, or throws
 * naming the first one missing. Returned instances never hold a null field, and getRoot supplies
 * the view to show.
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

public final class ItemFaceToFaceSplitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRecognize;

  @NonNull
  public final TextView tvTranslate;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public static ItemFaceToFaceSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built from the root's layout_ attributes during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceToFaceSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so the layout's root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R_2.layout.item_face_to_face_split, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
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

  private ItemFaceToFaceSplitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRecognize, @NonNull TextView tvTranslate, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvRecognize = tvRecognize;
    this.tvTranslate = tvTranslate;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemFaceToFaceSplitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.tvRecognize;
      // Lookups stop at the first miss. Example: if tvRecognize is found but tvTranslate is not,
      // id holds R_2.id.tvTranslate at the break, and vDivider is never searched.
      TextView tvRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognize == null) {
        break missingId;
      }

      id = R_2.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R_2.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast without a check, so bind on a view that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemFaceToFaceSplitBinding((ConstraintLayout) rootView, tvRecognize, tvTranslate,
          vDivider);
    }
    // getResourceName converts the numeric id to "package:type/entry" text so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
