/*
 * Wraps one ListenLCModeActivity callback as a Kotlin Function0, choosing it by the type fixed at
 * construction and returning the callback's own result. Types 0 and 1 call into the nested
 * ListenLCModeActivity$workModeChangedEvent$2$1 class. Types 2 to 9, and every other value, call
 * static methods on ListenLCModeActivity itself.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ListenLCModeProvider implements Function0 {
    /**
     * Read on every invoke; because it is final, one instance always runs the same callback.
     */
    public final int type;
    public final ListenLCModeActivity activity;

    public ListenLCModeProvider(ListenLCModeActivity listenLCModeActivity, int type) {
        this.type = type;
        this.activity = listenLCModeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return ListenLCModeActivity$workModeChangedEvent$2$1.onFinishRequested(this.activity);
            case 1:
                return ListenLCModeActivity$workModeChangedEvent$2$1.resetResendStartCmd(this.activity);
            case 2:
                return ListenLCModeActivity.onNotificationDenied(this.activity);
            case 3:
                return ListenLCModeActivity.onAudioPermissionGranted(this.activity);
            case 4:
                return ListenLCModeActivity.onReconnectedEvent(this.activity);
            case 5:
                return ListenLCModeActivity.onPlayingPause(this.activity);
            case 6:
                return ListenLCModeActivity.onPlayStateRefresh(this.activity);
            case 7:
                return ListenLCModeActivity.createListenFragment(this.activity);
            case 8:
                return ListenLCModeActivity.createSpeakFragment(this.activity);
            case 9:
                return ListenLCModeActivity.onPlayPermissionGranted(this.activity);
            // Any type outside 0 to 9, negative values included, lands here and calls
            // onNotificationGranted.
            default:
                return ListenLCModeActivity.onNotificationGranted(this.activity);
        }
    }
}
