/*
 * Binds the item_translator_text layout to typed view references. inflate builds the view tree
 * from that layout and hands its root to bind, which finds the image child and the text child and
 * stores them with the root in a new instance. bind can also be called on a tree inflated
 * elsewhere, and it throws as soon as a required child is absent.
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

import org.raphets.roundimageview.RoundImageView;

public final class ItemTranslatorTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView icTranslator;

  @NonNull
  public final TextView tvTranslatorText;

  @NonNull
  public static ItemTranslatorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps it from
    // attaching; attaching happens below, so bind always gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R_2.layout.item_translator_text, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemTranslatorTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView icTranslator, @NonNull TextView tvTranslatorText) {
    this.rootView = rootView;
    this.icTranslator = icTranslator;
    this.tvTranslatorText = tvTranslatorText;
  }

  @NonNull
  public static ItemTranslatorTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks straight to the throw below, with id still holding the ID just
    // tried; for example, if only tv_translator_text is absent, the message names that resource.
    missingId: {
      id = R_2.id.ic_translator;
      RoundImageView icTranslator = ViewBindings.findChildViewById(rootView, id);
      if (icTranslator == null) {
        break missingId;
      }

      id = R_2.id.tv_translator_text;
      TextView tvTranslatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTranslatorTextBinding((ConstraintLayout) rootView, icTranslator,
          tvTranslatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
