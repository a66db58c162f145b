/*
 * Binds the dialog_common_edit_text layout, whose root is a RelativeLayout, to six typed fields: a
 * CommonButton, an XEditText, an ImageView, a Space and two TextViews. inflate builds the layout
 * and delegates to bind, which finds each view by id in order and throws on the first one that is
 * absent, so every field is set.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.edittext.XEditText;

public final class DialogCommonEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButton btnConfirm;

  @NonNull
  public final XEditText etName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Space mineSpace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private DialogCommonEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButton btnConfirm, @NonNull XEditText etName, @NonNull ImageView ivClose,
      @NonNull Space mineSpace, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etName = etName;
    this.ivClose = ivClose;
    this.mineSpace = mineSpace;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does when asked, so attachToParent true needs a non-null
   * parent, and bind always receives the layout root.
   */
  @NonNull
  public static DialogCommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.dialog_common_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run btn_confirm, et_name, iv_close, mine_space, tv_desc, tv_title; the first null
    // ends the block with id set to that entry, so a layout lacking both iv_close and tv_title
    // reports only iv_close.
    missingId: {
      id = AppResources.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = AppResources.id.et_name;
      XEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.mine_space;
      Space mineSpace = ViewBindings.findChildViewById(rootView, id);
      if (mineSpace == null) {
        break missingId;
      }

      id = AppResources.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a root of another type throws ClassCastException here
      // even when all six children were found.
      return new DialogCommonEditTextBinding((RelativeLayout) rootView, btnConfirm, etName, ivClose,
          mineSpace, tvDesc, tvTitle);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
