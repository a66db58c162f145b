/*
 * Observer that forwards each emitted value to one of three CallTransModeLCActivity handlers,
 * casting the value to the type that handler expects.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import kotlin.Pair;

public final class CallTransLCObserver implements Observer {
    public final int mode; public final CallTransModeLCActivity activity;

    public CallTransLCObserver(CallTransModeLCActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onChanged(Object value) {
        // The value must match the mode or the cast throws ClassCastException: mode 0 needs a
        // Pair, and other modes need a SpeakMsgBean. Mode 1 starts the left speaker and any other
        // mode the right.
        switch (mode) {
            case 0 -> {
                CallTransModeLCActivity.onMsgUpdate(activity, (Pair) value); return;
            }
            case 1 -> {
                CallTransModeLCActivity.onLeftSpeakStart(activity, (SpeakMsgBean) value); return;
            }
            default -> {
                CallTransModeLCActivity.onRightSpeakStart(activity, (SpeakMsgBean) value); return;
            }
        }
    }

}
