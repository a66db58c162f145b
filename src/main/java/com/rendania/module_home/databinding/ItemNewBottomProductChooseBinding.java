/*
 * Binds the item_new_bottom_product_choose layout: a ConstraintLayout root holding an arrow
 * ImageView, a name TextView and a product ImageView. The inflate methods create the view
 * hierarchy and all lead into bind. bind looks up iv_right_arrow, tv_name and vProductImg in turn
 * and throws NullPointerException with the resource name of the first one it cannot find. The root
 * is stored twice, as the private rootView and the public rootLayout.
 */
package com.rendania.module_home.databinding;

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

import com.rendania.module_home.R;

public final class ItemNewBottomProductChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Alias of rootView, set from a cast of the same root in bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vProductImg;

  private ItemNewBottomProductChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvName, @NonNull ImageView vProductImg) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.rootLayout = rootLayout;
    this.tvName = tvName;
    this.vProductImg = vProductImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBottomProductChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBottomProductChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_bottom_product_choose, parent, false);
    // Attaching happens only here, since inflation always passes attachToRoot false; a null parent
    // with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBottomProductChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      // There is no lookup for the root, because it is the view passed in; only its type can fail,
      // with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vProductImg;
      ImageView vProductImg = ViewBindings.findChildViewById(rootView, id);
      if (vProductImg == null) {
        break missingId;
      }

      return new ItemNewBottomProductChooseBinding((ConstraintLayout) rootView, ivRightArrow,
          rootLayout, tvName, vProductImg);
    }
    // Reached only through a break, so id names the first of the three children that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
