/*
 * MessageQueue idle handler for the two simultaneous-translation activities. Mode 0 casts the held
 * activity to SimulLCModeActivity, and any other mode to SimulModeActivity.
 */
package co.rendania.app.ui.activity;

import android.os.MessageQueue;

public final class TranslateIdleHandler implements MessageQueue.IdleHandler {
    public final int mode; public final BaseTranslateActivity activity;

    public TranslateIdleHandler(BaseTranslateActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final boolean queueIdle() {
        // The returned boolean goes straight to the message queue. True keeps this handler
        // registered for later idle moments, and false removes it.
        switch (mode) {
            case 0 -> {    return SimulLCModeActivity.onMainThreadIdle((SimulLCModeActivity) activity);
            }
            default -> {    return SimulModeActivity.onMainThreadIdle((SimulModeActivity) activity);
            }
        }
    }

}
