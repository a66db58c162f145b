/*
 * Runnable for CallTransModeActivity that runs checkFloatReadyTip in mode 0 and fillMusicView in
 * every other mode, using the same numbering as CallTransLCRunnable.
 */
package co.rendania.app.ui.activity;

public final class CallTransRunnable implements Runnable {
    public final int mode; public final CallTransModeActivity activity;

    public CallTransRunnable(CallTransModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {    CallTransModeActivity.checkFloatReadyTip(activity);
            }
            default -> {    CallTransModeActivity.fillMusicView(activity);
            }
        }
    }

}
