/*
 * Sends clicks from PicturePreviewActivity views to one of two static handlers on that activity,
 * along with the clicked view. The kind fixed at construction chooses the handler.
 */
package co.rendania.new_user.ui.activity;

import android.view.View;

public final class PicturePreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final PicturePreviewActivity hostActivity;

    public PicturePreviewClickListener(PicturePreviewActivity picturePreviewActivity, int kind) {
        this.kind = kind;
        this.hostActivity = picturePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        PicturePreviewActivity picturePreviewActivity = this.hostActivity;
        // Only kind 0 is checked; all other values reach initListener$lambda$3.
        switch (kind) {
            case 0:
                PicturePreviewActivity.initListener$lambda$4(picturePreviewActivity, view);
                break;
            default:
                PicturePreviewActivity.initListener$lambda$3(picturePreviewActivity, view);
                break;
        }
    }
}
