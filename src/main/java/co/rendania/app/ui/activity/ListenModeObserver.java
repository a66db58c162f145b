/*
 * LiveData observer that passes each new value to ListenModeActivity, casting it to a raw List for
 * type 0 and to SpeakMsgBean otherwise.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import java.util.List;

public final class ListenModeObserver implements Observer {
    public final int type;
    public final ListenModeActivity activity;

    public ListenModeObserver(ListenModeActivity listenModeActivity, int type) {
        this.type = type;
        this.activity = listenModeActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                // A value of an unexpected type throws ClassCastException here; a null value
                // passes the cast unchanged.
                ListenModeActivity.onMsgListChanged(this.activity, (List) value);
                return;
            default:
                ListenModeActivity.onSpeakStartChanged(this.activity, (SpeakMsgBean) value);
                return;
        }
    }
}
