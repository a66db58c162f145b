/*
 * Dialog button listener whose action fixes the response after the click is tracked for analytics.
 * Action 0 does nothing more, action 1 calls t_2.b(), and any other value dismisses the dialog.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.blankj.utilcode.util.t_2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public PermissionDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        switch (action) {
            case 0:
                return;
            case 1:
                t_2.b();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
