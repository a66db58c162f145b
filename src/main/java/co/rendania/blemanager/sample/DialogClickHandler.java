/*
 * Dispatches a dialog button press to a static handler chosen by the mode fixed at construction.
 * Mode 0 goes to this package's scan activity and mode 1 to its settings fragment. Modes 3 and 4
 * go to btkit's scan activity and mode 5 to btkit's settings fragment.
 */
package co.rendania.blemanager.sample;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickHandler(int mode) {
        this.mode = mode;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                BleScanActivity.onDialogButtonClick(dialogInterface, which);
                return;
            case 1:
                BleSettingFragment.onDialogDismiss(dialogInterface, which);
                return;
            case 3:
                co.rendania.btkit.sample.BleScanActivity.ignoreCloseDialog(dialogInterface, which);
                return;
            case 4:
                co.rendania.btkit.sample.BleScanActivity.ignoreStopTestDialog(dialogInterface, which);
                return;
            case 5:
                co.rendania.btkit.sample.BleSettingFragment.onCloseDialog(dialogInterface, which);
                return;
            // Case 2 shares the default body, so mode 2, negative modes and 6 and above only track
            // the click and dismiss the dialog.
            case 2:
            default:
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                dialogInterface.dismiss();
        }
    }
}
