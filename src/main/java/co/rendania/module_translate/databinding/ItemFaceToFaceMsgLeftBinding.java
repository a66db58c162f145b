/*
 * Inflates or wraps the item_face_to_face_msg_left layout and keeps typed references to its
 * ConstraintLayout root and six named children. Both inflate overloads route through bind. bind
 * resolves every child by id in a fixed order and either passes them to the private constructor or
 * throws naming the first one absent. Any instance a caller receives therefore has all fields
 * filled and non-null, and getRoot gives the view to add to a container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemFaceToFaceMsgLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here clBubble is typed LinearLayout, while the intro layout's binding types its clBubble as
   * ConstraintLayout. Code handling both item types cannot treat the two fields as the same type.
   */
  @NonNull
  public final LinearLayout clBubble;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llWaiting;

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
  public static ItemFaceToFaceMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built LayoutParams, so its layout_ attributes
    // take effect only once some container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceToFaceMsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned root is always the layout's
    // own view. parent only contributes LayoutParams here.
    View root = inflater.inflate(R_2.layout.item_face_to_face_msg_left, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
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

  private ItemFaceToFaceMsgLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clBubble, @NonNull ImageView ivPlayPause,
      @NonNull LinearLayout llWaiting, @NonNull TextView tvRecognize,
      @NonNull TextView tvTranslate, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clBubble = clBubble;
    this.ivPlayPause = ivPlayPause;
    this.llWaiting = llWaiting;
    this.tvRecognize = tvRecognize;
    this.tvTranslate = tvTranslate;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ItemFaceToFaceMsgLeftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.clBubble;
      // Each lookup overwrites id before searching, so at any break id names exactly the view that
      // was not found.
      LinearLayout clBubble = ViewBindings.findChildViewById(rootView, id);
      if (clBubble == null) {
        break missingId;
      }

      id = R_2.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R_2.id.llWaiting;
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = R_2.id.tvRecognize;
      TextView tvRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognize == null) {
        break missingId;
      }

      id = R_2.id.tvTranslate;
      TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslate == null) {
        break missingId;
      }

      // vDivider is checked last. If tvTranslate and vDivider were both absent, only tvTranslate
      // would be reported.
      id = R_2.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast unchecked, so a non-ConstraintLayout root passed to bind ends in
      // ClassCastException even when all children exist.
      return new ItemFaceToFaceMsgLeftBinding((ConstraintLayout) rootView, clBubble, ivPlayPause,
          llWaiting, tvRecognize, tvTranslate, vDivider);
    }
    // The numeric id is converted to its "package:type/entry" name so the error text identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
