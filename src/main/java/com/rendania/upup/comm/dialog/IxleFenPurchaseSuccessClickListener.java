/*
 * Click listener bound to an IxleFenPurchaseSuccessDialog that forwards the clicked view to the
 * dialog's static close or confirm handler.
 */
package com.rendania.upup.comm.dialog;

import android.view.View;

public final class IxleFenPurchaseSuccessClickListener implements View.OnClickListener {
    public final int action;
    public final IxleFenPurchaseSuccessDialog dialog;

    public IxleFenPurchaseSuccessClickListener(IxleFenPurchaseSuccessDialog ixleFenPurchaseSuccessDialog, int i) {
        this.action = i;
        this.dialog = ixleFenPurchaseSuccessDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 is close; any other value is treated as confirm, so only two outcomes exist.
        switch (this.action) {
            case 0:
                IxleFenPurchaseSuccessDialog.onCloseClicked(this.dialog, view);
                break;
            default:
                IxleFenPurchaseSuccessDialog.onConfirmClicked(this.dialog, view);
                break;
        }
    }
}
