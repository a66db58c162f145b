/*
 * Holds typed references to the pop operate layout, whose root LinearLayout also serves as
 * easyAlertDialogLayout, plus two arrow images and a RecyclerView. The inflate overloads delegate
 * to bind. bind takes easyAlertDialogLayout from the root itself, checks the three children by id
 * and only then constructs the instance, so getRoot and easyAlertDialogLayout return the same
 * view.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class PopOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns it from the root rather than looking it up, since
   * the child lookup searches only below the root.
   */
  @NonNull
  public final LinearLayout easyAlertDialogLayout;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final RecyclerView rvContent;

  private PopOperateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout easyAlertDialogLayout, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrowUp, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.easyAlertDialogLayout = easyAlertDialogLayout;
    this.ivArrow = ivArrow;
    this.ivArrowUp = ivArrowUp;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the returned view stays the layout root.
    View root = inflater.inflate(R_2.layout.pop_operate, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOperateBinding bind(@NonNull View rootView) {
    // The root view itself is the easyAlertDialogLayout; the other children are looked up in turn.
    int id;
    missingId: {
      // Unlike the other bindings, the cast comes first, so a root that is not a LinearLayout
      // throws ClassCastException before any child lookup.
      LinearLayout easyAlertDialogLayout = (LinearLayout) rootView;

      id = R_2.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R_2.id.iv_arrow_up;
      ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowUp == null) {
        break missingId;
      }

      id = R_2.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as easyAlertDialogLayout.
      return new PopOperateBinding((LinearLayout) rootView, easyAlertDialogLayout, ivArrow,
          ivArrowUp, rvContent);
    }
    // If iv_arrow is found but iv_arrow_up is not, id still holds iv_arrow_up's id, and the
    // message names id/iv_arrow_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
