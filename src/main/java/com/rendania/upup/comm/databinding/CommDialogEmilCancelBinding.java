/*
 * Wraps a dialog layout rooted in a ConstraintLayout with eight required children. They are a
 * logout confirm Button, an XEditText password field, account, tip, forgot-password and
 * password-error texts, a title and a close image. Both inflate overloads pass the inflated root
 * to bind. bind resolves all eight children by id in a fixed order and builds the holder only if
 * each is present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.AppResources;
import com.rendania.upup.comm.edittext.XEditText;

public final class CommDialogEmilCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirmLogout;

  /**
   * Typed as XEditText, so the layout's view with this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XEditText etPassword;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPasswordError;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView vCloseIv;

  @NonNull
  public final TextView vTitleTv;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private CommDialogEmilCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirmLogout, @NonNull XEditText etPassword,
      @NonNull TextView tvAccount, @NonNull TextView tvForgetPwd,
      @NonNull TextView tvPasswordError, @NonNull TextView tvTip, @NonNull ImageView vCloseIv,
      @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.btnConfirmLogout = btnConfirmLogout;
    this.etPassword = etPassword;
    this.tvAccount = tvAccount;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPasswordError = tvPasswordError;
    this.tvTip = tvTip;
    this.vCloseIv = vCloseIv;
    this.vTitleTv = vTitleTv;
  }

  @NonNull
  public static CommDialogEmilCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogEmilCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root, which bind needs;
    // attachment is done by hand below.
    View root = inflater.inflate(AppResources.layout.comm_dialog_emil_cancel, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated layout root, not any parent it was added to.
    return rootView;
  }

  @NonNull
  public static CommDialogEmilCancelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the view that failed.
    missingId: {
      id = AppResources.id.btnConfirmLogout;
      Button btnConfirmLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmLogout == null) {
        break missingId;
      }

      id = AppResources.id.etPassword;
      XEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Some resource ids here are snake_case (tv_account, tv_password_error, tv_tip) while the
      // fields are camelCase. Renaming an id in the layout means changing the constant it is read
      // from, not the field name.
      id = AppResources.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = AppResources.id.tvForgetPwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = AppResources.id.tv_password_error;
      TextView tvPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordError == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = AppResources.id.vCloseIv;
      ImageView vCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (vCloseIv == null) {
        break missingId;
      }

      id = AppResources.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      // Only reached after all eight views were found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new CommDialogEmilCancelBinding((ConstraintLayout) rootView, btnConfirmLogout,
          etPassword, tvAccount, tvForgetPwd, tvPasswordError, tvTip, vCloseIv, vTitleTv);
    }
    // Turns the stored id into its resource name; for example, if tv_tip is missing, the message
    // ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
