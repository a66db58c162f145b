/*
 * Inflates or wraps the item_face_to_face_msg_right layout and holds typed references to its
 * ConstraintLayout root and six named children. Its field names and types match the left message
 * binding exactly; only the layout resource differs. The inflate overloads feed bind, which checks
 * each child by id in order. bind either builds the holder through the private constructor or
 * throws naming the first absent view, so no returned instance has a null field.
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

public final class ItemFaceToFaceMsgRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clBubble is a LinearLayout in this layout, matching the left message binding and unlike the
   * intro binding's ConstraintLayout field of the same name.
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
   * Plain View type: callers get only View methods unless they cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public static ItemFaceToFaceMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams from inflation. Its layout_ attributes
    // are ignored until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceToFaceMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout's root, never the
    // parent.
    View root = inflater.inflate(R_2.layout.item_face_to_face_msg_right, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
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

  private ItemFaceToFaceMsgRightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemFaceToFaceMsgRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.clBubble;
      // The order of these checks decides which id appears in the exception. Example: with
      // ivPlayPause and llWaiting both missing, the message names ivPlayPause, because the break
      // happens at the first miss.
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

      id = R_2.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All six children were found. The unchecked cast still fails with ClassCastException if the
      // root given to bind is not a ConstraintLayout.
      return new ItemFaceToFaceMsgRightBinding((ConstraintLayout) rootView, clBubble, ivPlayPause,
          llWaiting, tvRecognize, tvTranslate, vDivider);
    }
    // getResourceName yields the "package:type/entry" form of the id, making the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
