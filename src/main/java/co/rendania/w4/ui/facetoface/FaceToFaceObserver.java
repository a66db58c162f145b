/*
 * Forwards LiveData changes to FaceToFaceActivity using a fixed index: 0 passes the value as a
 * kotlin Pair to onMsgUpdated, and any other index passes it as a SpeakMsgBean to onSpeakStarted.
 * A value of another type fails the cast.
 */
package co.rendania.w4.ui.facetoface;

import androidx.lifecycle.Observer;

import co.rendania.module_translate.bean.SpeakMsgBean;

import kotlin.Pair;

public final class FaceToFaceObserver implements Observer {
    public final int caseIndex;
    public final FaceToFaceActivity activity;

    public FaceToFaceObserver(FaceToFaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (caseIndex) {
            case 0:
                FaceToFaceActivity.onMsgUpdated(activity, (Pair) t);
                break;
            default:
                FaceToFaceActivity.onSpeakStarted(activity, (SpeakMsgBean) t);
                break;
        }
    }
}
