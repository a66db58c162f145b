/*
 * Dispatches a view click to one of two static AccountSettingsActivity handlers. The handler is
 * picked by an index fixed when the listener is built, and it receives the held activity and the
 * clicked view.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final AccountSettingsActivity activity;

    public AccountClickListener(AccountSettingsActivity accountSettingsActivity, int i) {
        this.caseIndex = i;
        this.activity = accountSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountSettingsActivity accountSettingsActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                AccountSettingsActivity.clickCancelAccount(accountSettingsActivity, view);
                return;
            // Every index but 0 lands here, so 1 and 5 both run clickImprovement.
            default:
                AccountSettingsActivity.clickImprovement(accountSettingsActivity, view);
                return;
        }
    }
}
