/*
 * Holds typed references to the item_face_to_face_intro_left layout: a ConstraintLayout root with
 * a nested ConstraintLayout, an ImageView, a LinearLayout and two TextViews. inflate builds the
 * view tree and passes its root to bind. bind finds the five children in a fixed order and
 * constructs the binding, or throws NullPointerException naming the first id it could not find.
 * All public fields are final and set only by the private constructor.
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

public final class ItemFaceToFaceIntroLeftBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBubble;

  @NonNull
  public final ImageView ivLanguageIcon;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Just stores the five children and the root; bind has already ensured none is null.
   */
  private ItemFaceToFaceIntroLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBubble, @NonNull ImageView ivLanguageIcon,
      @NonNull LinearLayout llLanguage, @NonNull TextView tvHint, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.clBubble = clBubble;
    this.ivLanguageIcon = ivLanguageIcon;
    this.llLanguage = llLanguage;
    this.tvHint = tvHint;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaceToFaceIntroLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceToFaceIntroLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always receives the layout's own root.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R_2.layout.item_face_to_face_intro_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaceToFaceIntroLeftBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If clBubble and ivLanguageIcon resolve
      // but llLanguage does not, the message names llLanguage, and tvHint and tvLanguage are
      // skipped.
      id = R_2.id.clBubble;
      ConstraintLayout clBubble = ViewBindings.findChildViewById(rootView, id);
      if (clBubble == null) {
        break missingId;
      }

      id = R_2.id.ivLanguageIcon;
      ImageView ivLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageIcon == null) {
        break missingId;
      }

      id = R_2.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R_2.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R_2.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or this line throws
      // ClassCastException.
      return new ItemFaceToFaceIntroLeftBinding((ConstraintLayout) rootView, clBubble, ivLanguageIcon,
          llLanguage, tvHint, tvLanguage);
    }
    // id still points at the failed lookup, and its resource name becomes part of the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
