/*
 * Binds the item_custom_translate layout: a ConstraintLayout root and eight required children (a
 * MaterialDivider, two ImageViews, four TextViews and a plain View). inflate creates the tree and
 * delegates to bind. bind resolves each child by id in declaration order and returns a populated
 * instance, or throws NullPointerException naming the first id it could not find. The public
 * fields are final, so a binding keeps pointing at the views found when it was built.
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

import com.google.android.material.divider.MaterialDivider;

public final class ItemCustomTranslateBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvSourceText;

  @NonNull
  public final TextView tvSourceTextDetail;

  @NonNull
  public final TextView tvTargetText;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final View vMenu;

  /**
   * Stores references without checking them. bind is the only caller and has already rejected any
   * null.
   */
  private ItemCustomTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull ImageView ivIcon, @NonNull ImageView ivMenu,
      @NonNull TextView tvSourceText, @NonNull TextView tvSourceTextDetail,
      @NonNull TextView tvTargetText, @NonNull TextView tvTargetTitle, @NonNull View vMenu) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.tvSourceText = tvSourceText;
    this.tvSourceTextDetail = tvSourceTextDetail;
    this.tvTargetText = tvTargetText;
    this.tvTargetTitle = tvTargetTitle;
    this.vMenu = vMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a view that will be placed by the caller. No parent is used, so the
    // root's layout_ attributes get no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's own top view. When
    // attachToParent is true it is added manually, and that requires a non-null parent.
    View root = inflater.inflate(R_2.layout.item_custom_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomTranslateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // id is updated before every lookup. If divider, iv_icon and iv_menu exist but
      // tv_source_text does not, the block exits with id set to tv_source_text, and that name
      // appears in the message.
      id = R_2.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R_2.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R_2.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R_2.id.tv_source_text;
      TextView tvSourceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceText == null) {
        break missingId;
      }

      id = R_2.id.tv_source_text_detail;
      TextView tvSourceTextDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceTextDetail == null) {
        break missingId;
      }

      id = R_2.id.tv_target_text;
      TextView tvTargetText = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetText == null) {
        break missingId;
      }

      id = R_2.id.tv_target_title;
      TextView tvTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetTitle == null) {
        break missingId;
      }

      id = R_2.id.v_menu;
      View vMenu = ViewBindings.findChildViewById(rootView, id);
      if (vMenu == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the inflated root is not a
      // ConstraintLayout, even if all eight children were found.
      return new ItemCustomTranslateBinding((ConstraintLayout) rootView, divider, ivIcon, ivMenu,
          tvSourceText, tvSourceTextDetail, tvTargetText, tvTargetTitle, vMenu);
    }
    // Only a break reaches this point. The numeric id is converted to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
