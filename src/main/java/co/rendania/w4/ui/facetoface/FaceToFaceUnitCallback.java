/*
 * Adapts two FaceToFaceActivity static handlers to Kotlin's one-argument Function1: index 0 calls
 * onTtsPlaybackStarted and any other index calls onTtsPlaybackEnded. Each handler receives the
 * argument cast to Unit, and its result is returned.
 */
package co.rendania.w4.ui.facetoface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FaceToFaceUnitCallback implements Function1 {
    public final int caseIndex;
    public final FaceToFaceActivity activity;

    public FaceToFaceUnitCallback(FaceToFaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0:
                return FaceToFaceActivity.onTtsPlaybackStarted(activity, (Unit) p1);
            default:
                return FaceToFaceActivity.onTtsPlaybackEnded(activity, (Unit) p1);
        }
    }
}
