/*
 * Binds the profile screen's layout, a LinearLayout root, to twelve typed child views. Seven of
 * them are LineControllerView rows; the others are a logout button, an account text, an icon
 * image, a title bar and one more LineControllerView for the about entry. inflate creates the tree
 * and hands it to bind. bind looks up each child in a fixed order and stops at the first one that
 * is missing. The private constructor runs only when all twelve are found, so no field of a built
 * instance is null.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.rendania.module_im.R;

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView aboutIm;

  @NonNull
  public final LineControllerView imPrivacy;

  @NonNull
  public final LineControllerView imStatement;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final LineControllerView modifyAllowType;

  @NonNull
  public final LineControllerView modifyBirthday;

  @NonNull
  public final LineControllerView modifyNickName;

  @NonNull
  public final LineControllerView modifySignature;

  @NonNull
  public final LineControllerView modifyUserIcon;

  @NonNull
  public final TextView selfAccount;

  @NonNull
  public final ImageView selfIcon;

  @NonNull
  public final TitleBarLayout selfInfoTitleBar;

  /**
   * Parameters arrive in the same order as the lookups in bind, and the constructor stores them
   * unchanged.
   */
  private ProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView aboutIm, @NonNull LineControllerView imPrivacy,
      @NonNull LineControllerView imStatement, @NonNull Button logoutBtn,
      @NonNull LineControllerView modifyAllowType, @NonNull LineControllerView modifyBirthday,
      @NonNull LineControllerView modifyNickName, @NonNull LineControllerView modifySignature,
      @NonNull LineControllerView modifyUserIcon, @NonNull TextView selfAccount,
      @NonNull ImageView selfIcon, @NonNull TitleBarLayout selfInfoTitleBar) {
    this.rootView = rootView;
    this.aboutIm = aboutIm;
    this.imPrivacy = imPrivacy;
    this.imStatement = imStatement;
    this.logoutBtn = logoutBtn;
    this.modifyAllowType = modifyAllowType;
    this.modifyBirthday = modifyBirthday;
    this.modifyNickName = modifyNickName;
    this.modifySignature = modifySignature;
    this.modifyUserIcon = modifyUserIcon;
    this.selfAccount = selfAccount;
    this.selfIcon = selfIcon;
    this.selfInfoTitleBar = selfInfoTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root on the next line keeps bind working
    // on the root view itself. The layout root must therefore be detached here. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null, the break leaves id
    // pointing at that child, and the code after the block reports it.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, with
      // both logout_btn and self_icon absent, the search stops at logout_btn, the fourth lookup,
      // and the exception names it.
      id = R.id.about_im;
      LineControllerView aboutIm = ViewBindings.findChildViewById(rootView, id);
      if (aboutIm == null) {
        break missingId;
      }

      id = R.id.im_privacy;
      LineControllerView imPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imPrivacy == null) {
        break missingId;
      }

      id = R.id.im_statement;
      LineControllerView imStatement = ViewBindings.findChildViewById(rootView, id);
      if (imStatement == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      // findChildViewById is generic, so each result is typed by the variable it is assigned to. A
      // view with this ID but of another class fails with ClassCastException rather than the
      // missing-view exception.
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.modify_allow_type;
      LineControllerView modifyAllowType = ViewBindings.findChildViewById(rootView, id);
      if (modifyAllowType == null) {
        break missingId;
      }

      id = R.id.modify_birthday;
      LineControllerView modifyBirthday = ViewBindings.findChildViewById(rootView, id);
      if (modifyBirthday == null) {
        break missingId;
      }

      id = R.id.modify_nick_name;
      LineControllerView modifyNickName = ViewBindings.findChildViewById(rootView, id);
      if (modifyNickName == null) {
        break missingId;
      }

      id = R.id.modify_signature;
      LineControllerView modifySignature = ViewBindings.findChildViewById(rootView, id);
      if (modifySignature == null) {
        break missingId;
      }

      id = R.id.modify_user_icon;
      LineControllerView modifyUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (modifyUserIcon == null) {
        break missingId;
      }

      id = R.id.self_account;
      TextView selfAccount = ViewBindings.findChildViewById(rootView, id);
      if (selfAccount == null) {
        break missingId;
      }

      id = R.id.self_icon;
      ImageView selfIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfIcon == null) {
        break missingId;
      }

      id = R.id.self_info_title_bar;
      TitleBarLayout selfInfoTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (selfInfoTitleBar == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout.
      return new ProfileLayoutBinding((LinearLayout) rootView, aboutIm, imPrivacy, imStatement,
          logoutBtn, modifyAllowType, modifyBirthday, modifyNickName, modifySignature,
          modifyUserIcon, selfAccount, selfIcon, selfInfoTitleBar);
    }
    // Reached only through a break. The exception message is the full resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
