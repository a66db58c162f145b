/*
 * Runnable for CallTransModeLCActivity. Mode 0 checks the float-ready tip when run, and any other
 * mode fills the music view.
 */
package co.rendania.app.ui.activity;

public final class CallTransLCRunnable implements Runnable {
    public final int mode; public final CallTransModeLCActivity activity;

    public CallTransLCRunnable(CallTransModeLCActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {    CallTransModeLCActivity.checkFloatReadyTip(activity);
            }
            default -> {    CallTransModeLCActivity.fillMusicView(activity);
            }
        }
    }

}
