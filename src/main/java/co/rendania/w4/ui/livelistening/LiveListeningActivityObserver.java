/*
 * LiveData Observer that routes each emitted value to one of two LiveListeningActivity handlers,
 * chosen by the mode fixed at construction.
 */
package co.rendania.w4.ui.livelistening;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import kotlin.Pair;

public final class LiveListeningActivityObserver implements Observer {
    public final LiveListeningActivity owner;
    public final int mode;

    public LiveListeningActivityObserver(LiveListeningActivity liveListeningActivity, int mode) {
        this.mode = mode;
        this.owner = liveListeningActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Mode 0 expects a kotlin Pair and calls dispatchMsgUpdate. Every other mode expects a
        // SpeakMsgBean and calls dispatchSpeakStart. Any other value type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                LiveListeningActivity.dispatchMsgUpdate(this.owner, (Pair) obj);
                return;
            default:
                LiveListeningActivity.dispatchSpeakStart(this.owner, (SpeakMsgBean) obj);
                return;
        }
    }
}
