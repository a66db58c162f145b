/*
 * Runnable that runs an activity's posted task. By mode, it casts the held activity to
 * SimulLCModeActivity (mode 0) or SimulModeActivity (any other mode).
 */
package co.rendania.app.ui.activity;

public final class TranslateRunnable implements Runnable {
    public final int mode; public final BaseTranslateActivity activity;

    public TranslateRunnable(BaseTranslateActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void run() {
        // The activity passed in must match the mode, or the cast throws ClassCastException.
        switch (mode) {
            case 0 -> {    SimulLCModeActivity.runPostedTask((SimulLCModeActivity) activity);
            }
            default -> {    SimulModeActivity.runPostedTask((SimulModeActivity) activity);
            }
        }
    }

}
