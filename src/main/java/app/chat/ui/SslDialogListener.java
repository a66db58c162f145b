/*
 * Answers a pending WebView SSL error from a dialog button after the click is tracked for
 * analytics. Actions 0 and 2 proceed with the load, and any other value cancels it.
 */
package app.chat.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SslDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SslErrorHandler handler;

    public SslDialogListener(SslErrorHandler handler, int action) {
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        // Each click calls exactly one of proceed or cancel on the handler.
        switch (this.action) {
            case 0:
            case 2:
                this.handler.proceed();
                return;
            default:
                this.handler.cancel();
                return;
        }
    }
}
