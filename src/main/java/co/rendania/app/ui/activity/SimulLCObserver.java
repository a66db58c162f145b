/*
 * Observer for SimulLCModeActivity that passes a Pair to onMsgUpdate in mode 0. In every other
 * mode it unboxes a Boolean for onStateChanged.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Pair;

public final class SimulLCObserver implements Observer {
    public final int mode; public final SimulLCModeActivity activity;

    public SimulLCObserver(SimulLCModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onChanged(Object value) {
        // In the default mode a null value throws NullPointerException on unboxing.
        switch (mode) {
            case 0 -> {
                SimulLCModeActivity.onMsgUpdate(activity, (Pair) value); return;
            }
            default -> {
                SimulLCModeActivity.onStateChanged(activity, ((Boolean) value).booleanValue()); return;
            }
        }
    }

}
