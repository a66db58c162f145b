/*
 * Lets one Runnable class carry three FaceToFaceActivity actions, chosen by a fixed index: 0 runs
 * startOnboardingAction, 1 runs scrollLeftListToBottom, and any other index runs
 * scrollRightListToBottom.
 */
package co.rendania.w4.ui.facetoface;

public final class FaceToFaceRunnable implements Runnable {
    public final int caseIndex;
    public final FaceToFaceActivity activity;

    public FaceToFaceRunnable(FaceToFaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                FaceToFaceActivity.startOnboardingAction(activity);
                break;
            case 1:
                FaceToFaceActivity.scrollLeftListToBottom(activity);
                break;
            default:
                FaceToFaceActivity.scrollRightListToBottom(activity);
                break;
        }
    }
}
