/*
 * Presents a ListenModeActivity callback as a Kotlin Function0, selected by the final type field
 * and returning whatever that callback returns. Cases 0 and 1 target the nested
 * ListenModeActivity$workModeChangedEvent$2$1 class. All other types call static methods of
 * ListenModeActivity.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ListenModeProvider implements Function0 {
    /**
     * Fixed per instance, so each provider always calls the same callback.
     */
    public final int type;
    public final ListenModeActivity activity;

    public ListenModeProvider(ListenModeActivity listenModeActivity, int type) {
        this.type = type;
        this.activity = listenModeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ListenModeActivity$workModeChangedEvent$2$1.finishActivity(this.activity);
            case 1:
                // Same method name as the default branch but on the nested class, so types 1 and
                // 10 reach different code.
                return ListenModeActivity$workModeChangedEvent$2$1.resetNeedResendStartCmd(this.activity);
            case 2:
                return ListenModeActivity.onAudioPermissionGranted(this.activity);
            case 3:
                return ListenModeActivity.onPlayStatusChecked(this.activity);
            case 4:
                return ListenModeActivity.onPlayPermissionDenied(this.activity);
            case 5:
                return ListenModeActivity.onRecordPermissionDenied(this.activity);
            case 6:
                return ListenModeActivity.onNotificationPermissionGranted(this.activity);
            case 7:
                return ListenModeActivity.onNotificationPermissionDenied(this.activity);
            case 8:
                return ListenModeActivity.createListenFragment(this.activity);
            case 9:
                return ListenModeActivity.createSpeakFragment(this.activity);
            // Covers every type other than 0 to 9, negatives included.
            default:
                return ListenModeActivity.resetNeedResendStartCmd(this.activity);
        }
    }
}
