/*
 * Forwards a click to a static handler in one of three classes, passing the captured Dialog and
 * the clicked view; the index fixed at construction picks the handler.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import android.app.Dialog;
import android.view.View;

import com.rendania.module_home.ui.activity.IxleFenCustomEqActivity;
import com.rendania.module_home.ui.dialog.IxleFenDurationDetailDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final int index;

    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The index must match the class that owns the dialog. 0 goes to the subscription duration
        // dialog, 1 to the custom EQ rename cancel, and any other value to the duration detail
        // dialog.
        switch (this.index) {
            case 0:
                IxleFenSubscriptionDurationDialog.dismissOnClick(this.dialog, view);
                return;
            case 1:
                IxleFenCustomEqActivity.invokeCancelRename(this.dialog, view);
                return;
            default:
                IxleFenDurationDetailDialog.dismissDialog(this.dialog, view);
                return;
        }
    }
}
