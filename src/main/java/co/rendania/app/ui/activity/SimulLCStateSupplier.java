/*
 * Zero-argument function through which SimulLCModeActivity routes nineteen callbacks to static
 * helpers and returns their results. Modes 0 and 1 come from the work-mode change handling: they
 * reset the resend start command and finish the activity. Modes 2 to 8 build helpers or read
 * launch values, and the rest cover permission results, the TTS, font and exit dialogs, resumed
 * playback, volume refresh and recording restart.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SimulLCStateSupplier implements Function0 {
    public final int mode; public final SimulLCModeActivity activity;

    public SimulLCStateSupplier(SimulLCModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke() {
        // This numbering is independent of the call-translation suppliers, so a mode value cannot
        // be reused across them. For example, 5 loads the mode type here, whereas there it creates
        // the adapter.
        switch (mode) {
            case 0 -> {    return SimulLCModeActivity$workModeChangedEvent$2$1.resetResendStartCmd(this.activity);
            }
            case 1 -> {    return SimulLCModeActivity$workModeChangedEvent$2$1$1.finishActivity(this.activity);
            }
            case 2 -> {    return SimulLCModeActivity.createAdapter(this.activity);
            }
            case 3 -> {    return SimulLCModeActivity.createMusicHelper(this.activity);
            }
            case 4 -> {    return SimulLCModeActivity.createVolumeHelper(this.activity);
            }
            case 5 -> {    return SimulLCModeActivity.loadModeType(this.activity);
            }
            case 6 -> {    return SimulLCModeActivity.loadTranslateMode(this.activity);
            }
            case 7 -> {    return SimulLCModeActivity.loadPageFrom(this.activity);
            }
            case 8 -> {    return SimulLCModeActivity.createTtsData(this.activity);
            }
            case 9 -> {    return SimulLCModeActivity.onNotificationGranted(this.activity);
            }
            case 10 -> {    return SimulLCModeActivity.onNotificationDenied(this.activity);
            }
            case 11 -> {    return SimulLCModeActivity.clearTtsDialog(this.activity);
            }
            case 12 -> {    return SimulLCModeActivity.clearFontDialog(this.activity);
            }
            // Modes 13 to 15 form the exit flow: show the dialog, dismiss it, and act on
            // confirmation.
            case 13 -> {    return SimulLCModeActivity.showExitDialog(this.activity);
            }
            case 14 -> {    return SimulLCModeActivity.dismissExitDialog(this.activity);
            }
            case 15 -> {    return SimulLCModeActivity.onExitConfirmed(this.activity);
            }
            case 16 -> {    return SimulLCModeActivity.resumePlayingOnObserve(this.activity);
            }
            case 17 -> {    return SimulLCModeActivity.volumeRefreshTick(this.activity);
            }
            // Mode 18, and any unlisted value, restarts recording.
            default -> {    return SimulLCModeActivity.restartRecording(this.activity);
            }
        }
    }

}
