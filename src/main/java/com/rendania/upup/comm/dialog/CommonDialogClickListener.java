/*
 * Click listener that routes taps to one of two static handlers on CommonDialog, picked by the
 * action code fixed at construction.
 */
package com.rendania.upup.comm.dialog;

import android.view.View;

public final class CommonDialogClickListener implements View.OnClickListener {
    public final int action;
    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog commonDialog, int i) {
        this.action = i;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects the first button; every other value, including negatives, goes to the
        // second.
        switch (this.action) {
            case 0:
                CommonDialog.onFirstButtonClick(this.dialog, view);
                break;
            default:
                CommonDialog.onSecondButtonClick(this.dialog, view);
                break;
        }
    }
}
