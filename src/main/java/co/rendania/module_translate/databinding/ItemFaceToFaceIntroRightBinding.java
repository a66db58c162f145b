/*
 * Inflates or wraps the item_face_to_face_intro_right layout and holds typed references to its
 * ConstraintLayout root and five named child views. Both inflate overloads end in bind. bind looks
 * each child up by id and then either builds the holder through the private constructor or throws.
 * As a result, every public field in a returned instance is assigned once and is non-null. Callers
 * read the fields directly and place getRoot on screen.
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

public final class ItemFaceToFaceIntroRightBinding implements ViewBinding {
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

  @NonNull
  public static ItemFaceToFaceIntroRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from. The root's
    // layout_ attributes are therefore not applied, and the view takes whatever defaults the
    // container it is later added to supplies.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaceToFaceIntroRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent, which is what bind expects. The parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R_2.layout.item_face_to_face_intro_right, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must not be
    // null, or addView throws NullPointerException.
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

  private ItemFaceToFaceIntroRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBubble, @NonNull ImageView ivLanguageIcon,
      @NonNull LinearLayout llLanguage, @NonNull TextView tvHint, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.clBubble = clBubble;
    this.ivLanguageIcon = ivLanguageIcon;
    this.llLanguage = llLanguage;
    this.tvHint = tvHint;
    this.tvLanguage = tvLanguage;
  }

  @NonNull
  public static ItemFaceToFaceIntroRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.clBubble;
      // Lookups run in a fixed order and stop at the first miss, so only one missing view is ever
      // reported per call.
      ConstraintLayout clBubble = ViewBindings.findChildViewById(rootView, id);
      if (clBubble == null) {
        break missingId;
      }

      id = R_2.id.ivLanguageIcon;
      ImageView ivLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageIcon == null) {
        break missingId;
      }

      // Example: if clBubble and ivLanguageIcon are found but llLanguage is not, id still holds
      // R_2.id.llLanguage at the break, so the message names llLanguage.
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

      // Reaching here means all five lookups succeeded. The cast still throws ClassCastException
      // if the view handed to bind is not a ConstraintLayout.
      return new ItemFaceToFaceIntroRightBinding((ConstraintLayout) rootView, clBubble,
          ivLanguageIcon, llLanguage, tvHint, tvLanguage);
    }
    // getResourceName turns the numeric id into its "package:type/entry" text, so the exception
    // names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
