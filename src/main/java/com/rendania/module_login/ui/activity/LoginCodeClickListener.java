/*
 * Sends a click to one of two static handlers on LoginActivityCode. Index 0 picks the first, and
 * any other index, negative ones included, picks the second.
 */
package com.rendania.module_login.ui.activity;

import android.view.View;

public final class LoginCodeClickListener implements View.OnClickListener {
  public final int index;
  public final LoginActivityCode code;

  public LoginCodeClickListener(LoginActivityCode code, int index) {
    this.index = index;
    this.code = code;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0:
        LoginActivityCode.onFirstViewClick(code, view);
        return;
      default:
        LoginActivityCode.onSecondViewClick(code, view);
        return;
    }
  }
}
