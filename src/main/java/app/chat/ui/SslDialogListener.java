package app.chat.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class SslDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SslErrorHandler handler;

    public SslDialogListener(SslErrorHandler sslErrorHandler, int i) {
        this.action = i;
        this.handler = sslErrorHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SslErrorHandler sslErrorHandler = this.handler;
        int action = this.action;
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        switch (action) {
            case 0:
            case 2:
                sslErrorHandler.proceed();
                return;
            default:
                sslErrorHandler.cancel();
                return;
        }
    }
}
