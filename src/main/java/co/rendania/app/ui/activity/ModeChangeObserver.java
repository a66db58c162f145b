/*
 * Observer shared by four activities and the session-interaction dialogs. The owner is stored as
 * Object and cast, together with the emitted value, to the types the mode names before the static
 * handler runs.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.Unit;

public final class ModeChangeObserver implements Observer {
    public final int mode; public final Object owner;

    public ModeChangeObserver(Object owner, int mode) { this.mode = mode; this.owner = owner; }

    @Override
    public final void onChanged(Object value) {
        // Owner and value must agree with the mode. Modes 0, 1 and 3 expect a Pair, and mode 2
        // expects a kotlin Unit. Any other mode expects a String for
        // W4PlusLiveAiSummaryActivity.renderSummaryJson.
        switch (mode) {
            case 0 -> {
                CallTransModeActivity.onMsgUpdate((CallTransModeActivity) owner, (Pair) value); return;
            }
            case 1 -> {
                MusicModeActivity.onMsgUpdate((MusicModeActivity) owner, (Pair) value); return;
            }
            case 2 -> {
                SessionInteractionDialogs.onSessionInteractionChanged((SessionInteractionDialogs) owner, (Unit) value); return;
            }
            case 3 -> {
                SimulModeActivity.onMsgUpdate((SimulModeActivity) owner, (Pair) value); return;
            }
            default -> {
                W4PlusLiveAiSummaryActivity.renderSummaryJson((W4PlusLiveAiSummaryActivity) owner, (String) value); return;
            }
        }
    }

}
