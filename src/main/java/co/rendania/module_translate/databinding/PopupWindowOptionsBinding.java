/*
 * Holds typed references to a popup layout rooted at a ConstraintLayout with two option rows and a
 * divider view. The two rows are not kept as raw views: bind finds each by id and wraps it with
 * ItemOptionBinding.bind, so callers reach their contents through itemDelete and itemRename. A
 * missing required id ends in an exception that names that id.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class PopupWindowOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the item_delete child, not the child view itself.
   */
  @NonNull
  public final ItemOptionBinding itemDelete;

  @NonNull
  public final ItemOptionBinding itemRename;

  @NonNull
  public final View mineDivider2;

  @NonNull
  public static PopupWindowOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; addView below attaches only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R_2.layout.popup_window_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R_2.id.item_delete;
      View itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }
      // The nested bind runs before item_rename is even looked up, so the steps happen strictly in
      // the order delete, rename, divider.
      ItemOptionBinding binding_itemDelete = ItemOptionBinding.bind(itemDelete);

      id = R_2.id.item_rename;
      View itemRename = ViewBindings.findChildViewById(rootView, id);
      if (itemRename == null) {
        break missingId;
      }
      ItemOptionBinding binding_itemRename = ItemOptionBinding.bind(itemRename);

      id = R_2.id.mine_divider2;
      View mineDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (mineDivider2 == null) {
        break missingId;
      }

      return new PopupWindowOptionsBinding((ConstraintLayout) rootView, binding_itemDelete,
          binding_itemRename, mineDivider2);
    }
    // Reached only by a break, with id still holding the failed lookup; for example, it holds
    // mine_divider2 if both rows were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private PopupWindowOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemOptionBinding itemDelete, @NonNull ItemOptionBinding itemRename,
      @NonNull View mineDivider2) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemRename = itemRename;
    this.mineDivider2 = mineDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
