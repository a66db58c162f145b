/*
 * Dispatches a click on a LoginActivityWelcome to one of six static handlers, chosen by an index
 * fixed when the listener is built.
 */
package com.rendania.module_login.ui.activity;

import android.view.View;

public final class WelcomeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick the first to fifth handlers; every other value, such as 5 or -1, reaches
     * onSixthViewClick.
     */
    public final int index;
    public final LoginActivityWelcome welcome;

    public WelcomeClickListener(LoginActivityWelcome welcome, int index) {
        this.index = index;
        this.welcome = welcome;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                LoginActivityWelcome.onFirstViewClick(welcome, view);
                return;
            case 1:
                LoginActivityWelcome.onSecondViewClick(welcome, view);
                return;
            case 2:
                LoginActivityWelcome.onThirdViewClick(welcome, view);
                return;
            case 3:
                LoginActivityWelcome.onFourthViewClick(welcome, view);
                return;
            case 4:
                LoginActivityWelcome.onFifthViewClick(welcome, view);
                return;
            default:
                LoginActivityWelcome.onSixthViewClick(welcome, view);
                return;
        }
    }
}
