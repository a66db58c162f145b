/*
 * Inflates or wraps the item_history_menu layout and holds typed references to its
 * ConstraintLayout root, an ImageView and a TextView. The inflate overloads feed the new root to
 * bind. bind finds both children by id in order and builds the holder through the private
 * constructor, or throws naming the first missing view. Returned instances therefore never hold a
 * null field.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemHistoryMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vImageView;

  @NonNull
  public final TextView vMenuName;

  @NonNull
  public static ItemHistoryMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the menu item's own root.
    View root = inflater.inflate(R_2.layout.item_history_menu, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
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

  private ItemHistoryMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vImageView, @NonNull TextView vMenuName) {
    this.rootView = rootView;
    this.vImageView = vImageView;
    this.vMenuName = vMenuName;
  }

  @NonNull
  public static ItemHistoryMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.vImageView;
      // vImageView is checked first. If both children are missing, the message names vImageView
      // and vMenuName is never looked up.
      ImageView vImageView = ViewBindings.findChildViewById(rootView, id);
      if (vImageView == null) {
        break missingId;
      }

      id = R_2.id.vMenuName;
      TextView vMenuName = ViewBindings.findChildViewById(rootView, id);
      if (vMenuName == null) {
        break missingId;
      }

      // The root is cast unchecked, so a view that is not a ConstraintLayout passed to bind throws
      // ClassCastException.
      return new ItemHistoryMenuBinding((ConstraintLayout) rootView, vImageView, vMenuName);
    }
    // The numeric id becomes its "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
