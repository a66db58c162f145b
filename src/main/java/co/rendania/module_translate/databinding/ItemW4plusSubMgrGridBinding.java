/*
 * Gives typed access to the icon and label of the item_w4plus_sub_mgr_grid layout under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind resolves both children by
 * id and constructs the holder only when both exist; otherwise it throws a NullPointerException
 * that names the missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ItemW4plusSubMgrGridBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to LinearLayout, so a differently typed root
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivW4PlusSubMgrGridIcon;

  @NonNull
  public final TextView tvW4PlusSubMgrGridLabel;

  /**
   * Private, so every instance passes through bind's checks and holds non-null views.
   */
  private ItemW4plusSubMgrGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivW4PlusSubMgrGridIcon, @NonNull TextView tvW4PlusSubMgrGridLabel) {
    this.rootView = rootView;
    this.ivW4PlusSubMgrGridIcon = ivW4PlusSubMgrGridIcon;
    this.tvW4PlusSubMgrGridLabel = tvW4PlusSubMgrGridLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemW4plusSubMgrGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, because the inflater is always told
   * not to attach.
   */
  @NonNull
  public static ItemW4plusSubMgrGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.item_w4plus_sub_mgr_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4plusSubMgrGridBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The icon is checked before the label, so when both are missing the exception names the
      // icon id.
      id = R_2.id.ivW4PlusSubMgrGridIcon;
      ImageView ivW4PlusSubMgrGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusSubMgrGridIcon == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusSubMgrGridLabel;
      TextView tvW4PlusSubMgrGridLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrGridLabel == null) {
        break missingId;
      }

      return new ItemW4plusSubMgrGridBinding((LinearLayout) rootView, ivW4PlusSubMgrGridIcon,
          tvW4PlusSubMgrGridLabel);
    }
    // Turns the failing id into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
