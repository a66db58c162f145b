/*
 * Gives typed access to the views of the dialog_earbud_select layout: a confirm text, a container,
 * a top text and two mirrored option rows, each with a check image, an icon and a text. inflate
 * produces the view tree and passes it to bind. bind finds the eleven child views in order and
 * constructs the binding only when all are present; otherwise it throws, naming the first absent
 * id. The fields are final and set once, so a binding keeps pointing at the views it was bound to
 * even if the tree later changes.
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

public final class DialogEarbudSelectBinding implements ViewBinding {
  /**
   * Outermost ConstraintLayout of the layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView leftCheck;

  @NonNull
  public final LinearLayout leftEarbudOption;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightCheck;

  @NonNull
  public final LinearLayout rightEarbudOption;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView topText;

  private DialogEarbudSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirm,
      @NonNull LinearLayout content, @NonNull ImageView leftCheck,
      @NonNull LinearLayout leftEarbudOption, @NonNull ImageView leftIcon,
      @NonNull TextView leftText, @NonNull ImageView rightCheck,
      @NonNull LinearLayout rightEarbudOption, @NonNull ImageView rightIcon,
      @NonNull TextView rightText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
    this.leftCheck = leftCheck;
    this.leftEarbudOption = leftEarbudOption;
    this.leftIcon = leftIcon;
    this.leftText = leftText;
    this.rightCheck = rightCheck;
    this.rightEarbudOption = rightEarbudOption;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEarbudSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEarbudSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies LayoutParams for the root. Attaching is deferred to
    // addView so that inflate hands back the root view, which bind needs, rather than the parent.
    View root = inflater.inflate(R_2.layout.dialog_earbud_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, and the lookups search beneath it. A view
   * of the wrong class under a looked-up id fails with ClassCastException at its assignment.
   */
  @NonNull
  public static DialogEarbudSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still naming the view that was not
    // found, so control reaches the throw below instead of the return.
    missingId: {
      id = R_2.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        // The checks follow declaration order, so when several views are absent, the first in this
        // sequence is the one reported; confirm comes before all the others.
        break missingId;
      }

      id = R_2.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R_2.id.leftCheck;
      ImageView leftCheck = ViewBindings.findChildViewById(rootView, id);
      if (leftCheck == null) {
        break missingId;
      }

      id = R_2.id.leftEarbudOption;
      LinearLayout leftEarbudOption = ViewBindings.findChildViewById(rootView, id);
      if (leftEarbudOption == null) {
        break missingId;
      }

      id = R_2.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R_2.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R_2.id.rightCheck;
      ImageView rightCheck = ViewBindings.findChildViewById(rootView, id);
      if (rightCheck == null) {
        break missingId;
      }

      id = R_2.id.rightEarbudOption;
      LinearLayout rightEarbudOption = ViewBindings.findChildViewById(rootView, id);
      if (rightEarbudOption == null) {
        break missingId;
      }

      id = R_2.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R_2.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R_2.id.topText;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // All eleven views were found. The root is cast because getRoot promises a ConstraintLayout.
      return new DialogEarbudSelectBinding((ConstraintLayout) rootView, confirm, content, leftCheck,
          leftEarbudOption, leftIcon, leftText, rightCheck, rightEarbudOption, rightIcon, rightText,
          topText);
    }
    // Resolves the failing numeric id to its package:id/entry name for the message, for example
    // package:id/rightCheck if only rightCheck is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
