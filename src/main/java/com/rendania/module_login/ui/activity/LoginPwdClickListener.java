/*
 * Sends a click to one of two static handlers on LoginActivityPwd. Index 0 picks the first, and
 * any other value, negative ones included, picks the second.
 */
package com.rendania.module_login.ui.activity;

import android.view.View;

public final class LoginPwdClickListener implements View.OnClickListener {
  public final int index;
  public final LoginActivityPwd pwd;

  public LoginPwdClickListener(LoginActivityPwd pwd, int index) {
    this.index = index;
    this.pwd = pwd;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        LoginActivityPwd.onFirstViewClick(pwd, view);
        return;
      default:
        LoginActivityPwd.onSecondViewClick(pwd, view);
        return;
    }
  }
}
