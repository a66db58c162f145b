/*
 * Handles taps on a dialog's background mask by delegating to the new-user guide's dismiss handler
 * and returning its boolean.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnBackgroundMaskClickListener;

public final class NewUserGuideMaskClickListener implements OnBackgroundMaskClickListener {
    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        // The dialog is cast to CustomDialog, so any other BaseDialog subclass throws
        // ClassCastException here.
        return ModeWSeriesFragment$showNewUserCompleteGuide$1.dismissOnTouch((CustomDialog) baseDialog, view);
    }
}
