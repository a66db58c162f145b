/*
 * Forwards a dialog's dismiss callback, together with the stored activity, to one of two static
 * EzChatActivity handlers chosen by the mode fixed at construction.
 */
package com.w.ez_chat;

import android.content.DialogInterface;

/**
 * 按 mode 把对话框关闭事件转给 EzChatActivity 中对应的处理方法
 */
public final class EzChatDismissListener implements DialogInterface.OnDismissListener {

    public final EzChatActivity activity;
    public final int mode;

    public EzChatDismissListener(EzChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (mode) {
            case 0:
                EzChatActivity.onSettingsDialogDismiss(activity, dialog);
                break;
            // Only mode 0 reaches the settings handler; any other value, e.g. 1 or 5, goes to the
            // data handler.
            default:
                EzChatActivity.onDataDialogDismiss(activity, dialog);
        }
    }
}
