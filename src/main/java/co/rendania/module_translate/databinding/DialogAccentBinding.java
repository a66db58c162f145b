/*
 * Binds the dialog_accent layout, rooted in a ConstraintLayout, to five typed child views. inflate
 * builds the view tree and delegates to bind, which finds each child by id and passes them to the
 * private constructor. A missing child makes bind throw a NullPointerException carrying that
 * view's resource name, so no partial binding is returned.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class DialogAccentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final Space translateSpace2;

  @NonNull
  public final TextView tvTitle1;

  private DialogAccentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull ImageView ivClose, @NonNull RecyclerView rvItems,
      @NonNull Space translateSpace2, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.clData = clData;
    this.ivClose = ivClose;
    this.rvItems = rvItems;
    this.translateSpace2 = translateSpace2;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root bind needs. Attaching is
    // left to addView, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it below.
    int id;
    // Lookups run in the order cl_data, iv_close, rv_items, translate_space2, tv_title1. If
    // iv_close is absent, id keeps its value at the break and the last three lookups are skipped.
    missingId: {
      id = AppResources.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = AppResources.id.translate_space2;
      Space translateSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (translateSpace2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException. The arguments
      // must follow the constructor's parameter order.
      return new DialogAccentBinding((ConstraintLayout) rootView, clData, ivClose, rvItems,
          translateSpace2, tvTitle1);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
