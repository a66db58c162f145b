/*
 * Routes view clicks to eleven static handlers on FaceToFaceActivity using an index fixed at
 * construction, so one listener class serves eleven click targets. Indices 0 to 4 reach handlers
 * named for face-to-face mode, 5 reaches onBackClick, and 6 onward reach side-by-side handlers;
 * each handler gets the activity and the clicked view.
 */
package co.rendania.w4.ui.facetoface;

import android.view.View;

public final class FaceToFaceClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final FaceToFaceActivity activity;

    public FaceToFaceClickListener(FaceToFaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any index other than 0 to 9 runs onSideBySideSwapSplitClick, so 10 and out-of-range
        // values share that branch.
        switch (caseIndex) {
            case 0:
                FaceToFaceActivity.onFaceToFaceMicClick(activity, v);
                break;
            case 1:
                FaceToFaceActivity.onFaceToFaceRestoreStandardClick(activity, v);
                break;
            case 2:
                FaceToFaceActivity.onFaceToFaceSideBySideClick(activity, v);
                break;
            case 3:
                FaceToFaceActivity.onFaceToFaceMuteClick(activity, v);
                break;
            case 4:
                FaceToFaceActivity.onFaceToFaceSwapSplitClick(activity, v);
                break;
            case 5:
                FaceToFaceActivity.onBackClick(activity, v);
                break;
            case 6:
                FaceToFaceActivity.onSideBySideMicClick(activity, v);
                break;
            case 7:
                FaceToFaceActivity.onSideBySideSwitchClick(activity, v);
                break;
            case 8:
                FaceToFaceActivity.onSideBySideRestoreClick(activity, v);
                break;
            case 9:
                FaceToFaceActivity.onSideBySideMuteClick(activity, v);
                break;
            default:
                FaceToFaceActivity.onSideBySideSwapSplitClick(activity, v);
                break;
        }
    }
}
