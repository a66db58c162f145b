/*
 * Forwards LiveData updates to ListenLCModeActivity using a fixed index: 0 passes the value as a
 * List to onMsgListChanged, and any other index passes it as a SpeakMsgBean to onSpeakStartMsg. A
 * value of another type makes the cast throw ClassCastException.
 */
package co.rendania.app.ui.activity;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import java.util.List;

public final class ListenLCModeObserver implements Observer {
    public final int caseIndex;
    public final ListenLCModeActivity activity;

    public ListenLCModeObserver(ListenLCModeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (caseIndex) {
            case 0:
                ListenLCModeActivity.onMsgListChanged(activity, (List) t);
                break;
            default:
                ListenLCModeActivity.onSpeakStartMsg(activity, (SpeakMsgBean) t);
                break;
        }
    }
}
