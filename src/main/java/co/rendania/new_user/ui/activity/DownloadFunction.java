/*
 * Packs three no-argument suppliers into one Function0 type keyed by an integer kind. Two of them
 * target DownloadActivity and the default targets PicturePreviewActivity, so the host is held as
 * their shared BaseNewUserActivity type.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class DownloadFunction implements Function0 {
    public final int kind;
    /**
     * Declared as the common base type; each branch of invoke casts it to the concrete activity it
     * needs.
     */
    public final BaseNewUserActivity hostActivity;

    public DownloadFunction(BaseNewUserActivity baseNewUserActivity, int kind) {
        this.kind = kind;
        this.hostActivity = baseNewUserActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        BaseNewUserActivity baseNewUserActivity = this.hostActivity;
        // Kind 0 or 1 with a host that is not a DownloadActivity, or any other kind with a host
        // that is not a PicturePreviewActivity, throws ClassCastException.
        switch (kind) {
            case 0:
                return DownloadActivity.translatorType_delegate$lambda$0((DownloadActivity) baseNewUserActivity);
            case 1:
                return DownloadActivity.retryDownload_delegate$lambda$1((DownloadActivity) baseNewUserActivity);
            default:
                return PicturePreviewActivity.getPicSelectedFromIntent$lambda$1((PicturePreviewActivity) baseNewUserActivity);
        }
    }
}
