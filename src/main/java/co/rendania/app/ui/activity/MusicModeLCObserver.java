/*
 * LiveData observer that passes each emitted value to a MusicModeLCActivity accessor chosen by
 * caseIndex: a Kotlin Pair to the message-update handler at index 0, a SpeakMsgBean to the
 * speak-start handler otherwise.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import kotlin.Pair;

public final class MusicModeLCObserver implements Observer {
    public final int caseIndex;
    public final MusicModeLCActivity activity;

    public MusicModeLCObserver(MusicModeLCActivity musicModeLCActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeLCActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int index = this.caseIndex;
        MusicModeLCActivity musicModeLCActivity = this.activity;
        switch (index) {
            case 0:
                // The Pair's element types are not checked here; the handler decides how to read
                // them.
                MusicModeLCActivity.access$onMsgUpdate(musicModeLCActivity, (Pair) value);
                return;
            default:
                MusicModeLCActivity.access$onSpeakStart(musicModeLCActivity, (SpeakMsgBean) value);
                return;
        }
    }
}
