/*
 * Binds the dialog_custom_translate_edit layout to three fields under a ConstraintLayout root: a
 * FrameLayout container, an ImageView and a TextView. Every instance comes from bind, which needs
 * all three ids to resolve and otherwise throws, naming the first one missing.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class DialogCustomTranslateEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain FrameLayout; the binding exposes only the container, not anything placed
   * inside it.
   */
  @NonNull
  public final FrameLayout fcvTranslateEdit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private DialogCustomTranslateEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fcvTranslateEdit, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fcvTranslateEdit = fcvTranslateEdit;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTranslateEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTranslateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout's root and
    // not the parent.
    View root = inflater.inflate(AppResources.layout.dialog_custom_translate_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTranslateEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks fcv_translate_edit, then iv_close, then tv_title; id tracks the current step, so the
    // exception can name whichever one failed first.
    missingId: {
      id = AppResources.id.fcv_translate_edit;
      FrameLayout fcvTranslateEdit = ViewBindings.findChildViewById(rootView, id);
      if (fcvTranslateEdit == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCustomTranslateEditBinding((ConstraintLayout) rootView, fcvTranslateEdit,
          ivClose, tvTitle);
    }
    // Resolves the numeric id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
