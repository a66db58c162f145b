/*
 * Bridges LiveData observation to static handlers on the activity, so one class serves two
 * observers: kind 0 receives message updates as a Pair, and any other kind receives the
 * speak-start bean.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import kotlin.Pair;

// Forwards LiveData changes to the activity handler chosen by kind.
public final class DualEarbudsObserver implements Observer {
    public final int kind;
    public final DualEarbudsActivity activity;

    public DualEarbudsObserver(DualEarbudsActivity dualEarbudsActivity, int i) {
        this.kind = i;
        this.activity = dualEarbudsActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast follows kind, so an observer must watch LiveData whose value type matches, or
        // onChanged throws ClassCastException.
        switch (this.kind) {
            case 0:
                DualEarbudsActivity.onMsgUpdated(this.activity, (Pair) obj);
                return;
            default:
                DualEarbudsActivity.onSpeakStartChanged(this.activity, (SpeakMsgBean) obj);
                return;
        }
    }
}
