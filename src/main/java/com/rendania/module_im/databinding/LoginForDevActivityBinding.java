/*
 * Binds login_for_dev_activity: a RelativeLayout root holding a Button, an EditText and an
 * ImageView. bind resolves login_btn, login_user and logo in that order and constructs the binding
 * only once all three exist; the first absent id is named in a NullPointerException. Both inflate
 * overloads lead into bind, and the second adds the root to parent when asked.
 */
package com.rendania.module_im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_im.R;

public final class LoginForDevActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginUser;

  @NonNull
  public final ImageView logo;

  /**
   * Private, so callers get instances only through bind and each field holds a view that bind
   * actually found.
   */
  private LoginForDevActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button loginBtn,
      @NonNull EditText loginUser, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.loginUser = loginUser;
    this.logo = logo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginForDevActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForDevActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent true with a null parent makes the
    // addView below throw.
    View root = inflater.inflate(R.layout.login_for_dev_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForDevActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // If login_user and logo are both missing, the error reports login_user, the earlier of the
    // two.
    missingId: {
      id = R.id.login_btn;
      // The search covers the root's descendants; a view with this id that is not a Button fails
      // with ClassCastException on assignment, not with a break.
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_user;
      EditText loginUser = ViewBindings.findChildViewById(rootView, id);
      if (loginUser == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LoginForDevActivityBinding((RelativeLayout) rootView, loginBtn, loginUser, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
