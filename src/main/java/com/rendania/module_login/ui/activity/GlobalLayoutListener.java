/*
 * Forwards each global layout pass of a view tree to the static layout handler of one of two
 * activities, chosen by a stored index.
 */
package com.rendania.module_login.ui.activity;

import android.view.ViewTreeObserver;

import com.rendania.upup.comm.base.BaseActivity;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int index;
    public final BaseActivity activity;

    public GlobalLayoutListener(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Index 0 selects LoginActivitySetPwd, and any other value selects LoginActivityWelcome.
        // The stored activity must match that type, or the cast throws ClassCastException.
        switch (index) {
            case 0:
                LoginActivitySetPwd.onLayoutChanged((LoginActivitySetPwd) activity);
                return;
            default:
                LoginActivityWelcome.onLayoutChanged((LoginActivityWelcome) activity);
                return;
        }
    }
}
