package app.chat.ui;

import android.content.DialogInterface;

import com.blankj.utilcode.util.t_2;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public PermissionDialogListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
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
