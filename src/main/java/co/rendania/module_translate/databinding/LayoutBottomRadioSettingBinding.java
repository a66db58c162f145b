/*
 * Binds the bottom radio setting layout to typed view references. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind can also be called directly on a tree
 * that already exists. It finds the close icon, item list, title and two tip texts by id and keeps
 * them in final fields. If any of them is absent, bind throws a NullPointerException naming its
 * resource instead of returning, so every field of a returned binding holds a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class LayoutBottomRadioSettingBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vBottomTipText;

  @NonNull
  public final TextView vTopTipText;

  @NonNull
  public static LayoutBottomRadioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new tree stays detached, and the root's layout_ attributes from the XML
    // are not turned into layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomRadioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent.
    // Attaching is done by hand below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.layout_bottom_radio_setting, parent, false);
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

  /**
   * Private: only bind calls it, and only after every lookup has succeeded.
   */
  private LayoutBottomRadioSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvItem, @NonNull TextView tvTitle,
      @NonNull TextView vBottomTipText, @NonNull TextView vTopTipText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
    this.vBottomTipText = vBottomTipText;
    this.vTopTipText = vTopTipText;
  }

  @NonNull
  public static LayoutBottomRadioSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vBottomTipText;
      TextView vBottomTipText = ViewBindings.findChildViewById(rootView, id);
      if (vBottomTipText == null) {
        break missingId;
      }

      id = AppResources.id.vTopTipText;
      TextView vTopTipText = ViewBindings.findChildViewById(rootView, id);
      if (vTopTipText == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException even
      // though every lookup passed.
      return new LayoutBottomRadioSettingBinding((ConstraintLayout) rootView, ivClose, rvItem,
          tvTitle, vBottomTipText, vTopTipText);
    }
    // Lookups run in a fixed order, so with both rv_item and tv_title absent the message names
    // rv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
