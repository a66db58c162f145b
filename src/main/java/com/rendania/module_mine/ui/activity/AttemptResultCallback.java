/*
 * Click listener bound to one Dialog that forwards the dialog and the clicked view to a static
 * helper chosen by the construction index. Indices 0 and 1 go to CancelAccountActivity helpers,
 * and anything else goes to DurationPayActivity.dismissDialog.
 */
package com.rendania.module_mine.ui.activity;

import android.app.Dialog;
import android.view.View;

public final class AttemptResultCallback implements View.OnClickListener {
    public final int caseIndex;
    public final Dialog dialog;

    public AttemptResultCallback(Dialog dialog, int i) {
        this.caseIndex = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.caseIndex) {
            case 0:
                CancelAccountActivity.dismissAndNavigateToSubscriptions(dialog, view);
                return;
            case 1:
                CancelAccountActivity.dismissDialogOnClick(dialog, view);
                return;
            default:
                DurationPayActivity.dismissDialog(dialog, view);
                return;
        }
    }
}
