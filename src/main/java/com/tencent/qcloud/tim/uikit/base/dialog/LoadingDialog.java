/*
 * Loading dialog with the dialog theme that inflates the loading layout when it is created.
 */
package com.tencent.qcloud.tim.uikit.base.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.tencent.qcloud.tim.uikit.R;

public class LoadingDialog extends AlertDialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        // The back key can dismiss the dialog, but touches outside it cannot.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
