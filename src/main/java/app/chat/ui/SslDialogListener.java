package app.chat.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import app.bluetooth.monitor.ClickTracker;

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
        ClickTracker.onDialogClick(dialogInterface, i);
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
