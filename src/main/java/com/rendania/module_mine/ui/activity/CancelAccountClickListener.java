/*
 * Dispatches clicks on the account-cancellation screen to four static CancelAccountActivity
 * handlers, each given the stored activity and the clicked view. The index given at construction
 * decides which handler a listener calls, so separate instances serve separate handlers.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class CancelAccountClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final CancelAccountActivity activity;

    public CancelAccountClickListener(CancelAccountActivity cancelAccountActivity, int i) {
        this.caseIndex = i;
        this.activity = cancelAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        CancelAccountActivity cancelAccountActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                CancelAccountActivity.onSubmitClick(cancelAccountActivity, view);
                return;
            case 1:
                CancelAccountActivity.onConfirmLogoutClick(cancelAccountActivity, view);
                return;
            case 2:
                CancelAccountActivity.dismissEmilDialogOnClick(cancelAccountActivity, view);
                return;
            // Index 3 and any unlisted value reach forwardToForgetPassword.
            default:
                CancelAccountActivity.forwardToForgetPassword(cancelAccountActivity, view);
                return;
        }
    }
}
