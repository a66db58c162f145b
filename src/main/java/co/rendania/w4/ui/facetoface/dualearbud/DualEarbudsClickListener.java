/*
 * Routes view clicks on the dual-earbud screen to static handlers on the activity, with one
 * listener instance per button. The kind passed to the constructor chooses the handler, and each
 * handler receives the activity followed by the clicked view, unchanged.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

import android.view.View;

// Forwards a click to the activity handler chosen by kind.
public final class DualEarbudsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 through 11 select the named handlers and any other value
     * selects the left-talk handler.
     */
    public final int kind;
    public final DualEarbudsActivity activity;

    public DualEarbudsClickListener(DualEarbudsActivity dualEarbudsActivity, int i) {
        this.kind = i;
        this.activity = dualEarbudsActivity;
    }

    @Override
    public final void onClick(View it) {
        // Each case returns right after its call, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                DualEarbudsActivity.onSideBySideRightTalkClick(this.activity, it);
                return;
            case 1:
                DualEarbudsActivity.onSideBySideToFaceToFaceClick(this.activity, it);
                return;
            case 2:
                DualEarbudsActivity.onSideBySideRestoreClick(this.activity, it);
                return;
            case 3:
                DualEarbudsActivity.onSideBySideMuteClick(this.activity, it);
                return;
            case 4:
                DualEarbudsActivity.onSideBySideSwapClick(this.activity, it);
                return;
            case 5:
                DualEarbudsActivity.onFaceToFaceTopTalkClick(this.activity, it);
                return;
            case 6:
                DualEarbudsActivity.onFaceToFaceBottomTalkClick(this.activity, it);
                return;
            case 7:
                DualEarbudsActivity.onFaceToFaceStandardClick(this.activity, it);
                return;
            case 8:
                DualEarbudsActivity.onSwitchToSideBySideClick(this.activity, it);
                return;
            case 9:
                DualEarbudsActivity.onFaceToFaceMuteClick(this.activity, it);
                return;
            case 10:
                DualEarbudsActivity.onFaceToFaceSwapClick(this.activity, it);
                return;
            case 11:
                DualEarbudsActivity.onBackClick(this.activity, it);
                return;
            // The default doubles as the left-talk case, so a kind outside 0 to 11, including a
            // negative one, opens left talk instead of failing.
            default:
                DualEarbudsActivity.onSideBySideLeftTalkClick(this.activity, it);
                return;
        }
    }
}
