/*
 * A Runnable that calls one of three static activity methods. Its two constructors fill the first
 * and second slots differently, and run() casts them back according to the selector.
 */
package co.rendania.w4.subscription;

import co.rendania.app.ui.activity.BaseTranslateActivity;
import co.rendania.app.ui.activity.MusicModeActivity;
import co.rendania.app.ui.activity.MusicModeLCActivity;

import kotlin.jvm.functions.Function0;

public final class MusicModeRunnable implements Runnable {
    public final int switching_field;
    public final Object first;
    public final Object second;
    public final boolean flag;

    /**
     * Fixes the selector at 0 and stores the paywall in second and the string in first, matching
     * the argument order that run() uses for applyQueryProductDetails.
     */
    public MusicModeRunnable(W4PlusPaywallActivity w4PlusPaywallActivity, String str, boolean z) {
        this.switching_field = 0;
        this.second = w4PlusPaywallActivity;
        this.first = str;
        this.flag = z;
    }

    /**
     * Stores the activity in first and the function in second, with the selector last. Passing 0
     * here would make run() cast the Function0 to W4PlusPaywallActivity and throw
     * ClassCastException.
     */
    public MusicModeRunnable(boolean z, BaseTranslateActivity baseTranslateActivity, Function0 function, int i) {
        this.switching_field = i;
        this.flag = z;
        this.first = baseTranslateActivity;
        this.second = function;
    }

    @Override
    public final void run() {
        // Selector 1 goes to MusicModeActivity, and values other than 0 and 1 go to
        // MusicModeLCActivity. Both receive the flag first.
        switch (switching_field) {
            case 0:
                W4PlusPaywallActivity.applyQueryProductDetails((W4PlusPaywallActivity) this.second, (String) this.first, this.flag);
                return;
            case 1:
                MusicModeActivity.initView$lambda0(this.flag, (MusicModeActivity) this.first, (Function0) this.second);
                return;
            default:
                MusicModeLCActivity.switchResultGroup$lambda16(this.flag, (MusicModeLCActivity) this.first, (Function0) this.second);
                return;
        }
    }
}
