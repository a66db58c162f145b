/*
 * Sends a click to its activity by a code fixed at construction: code 0 closes the activity, and
 * any other code calls goToAppStore.
 */
package com.rendania.module_main.ui.activity;

import android.view.View;

public final class AppUpgradeClickListener implements View.OnClickListener {
    public final int type;
    public final AppUpgradeActivity activity;

    public AppUpgradeClickListener(AppUpgradeActivity appUpgradeActivity, int i) {
        this.type = i;
        this.activity = appUpgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every value other than 0 takes the default branch, so a code of 1, 5 or -1 opens the app
        // store path.
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.goToAppStore();
                return;
        }
    }
}
