/*
 * Zero-argument function through which CallTransModeActivity routes twelve callbacks to its static
 * helpers, returning each helper's result. Modes 0 to 10 follow CallTransLCStateSupplier's
 * mapping. This activity has no TTS-switch entry, so mode 11 and above clear the font dialog.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class CallTransStateSupplier implements Function0 {
    public final int mode; public final CallTransModeActivity activity;

    public CallTransStateSupplier(CallTransModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 call the playback-finished helpers of the addTtsData and translateTtsText
        // blocks. As an example of the rest, mode 9 reports notification permission granted and
        // mode 10 reports it denied.
        switch (mode) {
            case 0 -> {    return CallTransModeActivity$addTtsData$1.ttsPlaybackFinished(this.activity);
            }
            case 1 -> {    return CallTransModeActivity$translateTtsText$1$1.onTtsPlaybackDone(this.activity);
            }
            case 2 -> {    return CallTransModeActivity.resumePlayingOnObserve(this.activity);
            }
            case 3 -> {    return CallTransModeActivity.volumeRefreshTick(this.activity);
            }
            case 4 -> {    return CallTransModeActivity.loadTtsOriginalText(this.activity);
            }
            case 5 -> {    return CallTransModeActivity.createW4MainAdapter(this.activity);
            }
            case 6 -> {    return CallTransModeActivity.createMusicHelper(this.activity);
            }
            case 7 -> {    return CallTransModeActivity.createTtsData(this.activity);
            }
            case 8 -> {    return CallTransModeActivity.clearTtsDialog(this.activity);
            }
            case 9 -> {    return CallTransModeActivity.onNotificationGranted(this.activity);
            }
            case 10 -> {    return CallTransModeActivity.onNotificationDenied(this.activity);
            }
            default -> {    return CallTransModeActivity.clearFontDialog(this.activity);
            }
        }
    }

}
