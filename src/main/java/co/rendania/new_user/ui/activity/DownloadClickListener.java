/*
 * Forwards clicks to one of two static handlers of DownloadActivity, together with the clicked
 * view. The handler is chosen once, by the kind passed to the constructor.
 */
package co.rendania.new_user.ui.activity;

import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final DownloadActivity hostActivity;

    public DownloadClickListener(DownloadActivity downloadActivity, int kind) {
        this.kind = kind;
        this.hostActivity = downloadActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        DownloadActivity downloadActivity = this.hostActivity;
        // Any kind other than 0 runs initListener$lambda$1.
        switch (kind) {
            case 0:
                DownloadActivity.initListener$lambda$2(downloadActivity, view);
                break;
            default:
                DownloadActivity.initListener$lambda$1(downloadActivity, view);
                break;
        }
    }
}
