/*
 * Zero-argument function that lets CallTransModeLCActivity hand out one object type for thirteen
 * callbacks, ranging from TTS playback completion to creating the adapter, music helper and TTS
 * data. The mode fixed at construction selects the static helper, and invoke returns whatever that
 * helper returns.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class CallTransLCStateSupplier implements Function0 {
    public final int mode; public final CallTransModeLCActivity activity;

    public CallTransLCStateSupplier(CallTransModeLCActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 call the playback-finished helpers of the addTtsData and translateTtsText
        // blocks. Modes 5 to 7 create objects, and 11 shows the TTS switch from the adapter. Mode
        // 12, and any value not listed including negatives, clears the font dialog.
        switch (mode) {
            case 0 -> {    return CallTransModeLCActivity$addTtsData$1.onTtsPlaybackFinished(this.activity);
            }
            case 1 -> {    return CallTransModeLCActivity$translateTtsText$1$1.onTtsPlaybackFinished(this.activity);
            }
            case 2 -> {    return CallTransModeLCActivity.resumePlayingOnObserve(this.activity);
            }
            case 3 -> {    return CallTransModeLCActivity.volumeRefreshTick(this.activity);
            }
            case 4 -> {    return CallTransModeLCActivity.loadTtsOriginalText(this.activity);
            }
            case 5 -> {    return CallTransModeLCActivity.createW4MainAdapter(this.activity);
            }
            case 6 -> {    return CallTransModeLCActivity.createMusicHelper(this.activity);
            }
            case 7 -> {    return CallTransModeLCActivity.createTtsData(this.activity);
            }
            case 8 -> {    return CallTransModeLCActivity.clearTtsDialog(this.activity);
            }
            case 9 -> {    return CallTransModeLCActivity.onNotificationGranted(this.activity);
            }
            case 10 -> {    return CallTransModeLCActivity.onNotificationDenied(this.activity);
            }
            case 11 -> {    return CallTransModeLCActivity.showTtsSwitchFromAdapter(this.activity);
            }
            default -> {    return CallTransModeLCActivity.clearFontDialog(this.activity);
            }
        }
    }

}
