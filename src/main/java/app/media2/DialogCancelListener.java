/*
 * Answers any cancel of a dialog by dismissing that same dialog.
 */
package app.media2;

import android.content.DialogInterface;

/**
 * 对话框取消监听器
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
