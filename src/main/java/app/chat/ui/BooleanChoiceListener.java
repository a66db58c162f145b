/*
 * Dialog button listener that turns a click into a yes/no result for an SdkTaskHolder. It first
 * passes the click to the analytics tracker. A choice of 0 then reports false, and any other value
 * reports true.
 */
package app.chat.ui;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.net.SdkTaskHolder;

public final class BooleanChoiceListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final SdkTaskHolder callback;

    public BooleanChoiceListener(SdkTaskHolder holder, int choice) {
        this.choice = choice;
        this.callback = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SdkTaskHolder holder = this.callback;
        int choice = this.choice;
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        // The dialog's which argument plays no part in the result, which comes only from the
        // choice fixed at construction.
        switch (choice) {
            case 0:
                holder.onTaskResult(false);
                return;
            default:
                holder.onTaskResult(true);
                return;
        }
    }
}
