/*
 * Click listener that forwards to one of four ModeZeroFragment instance methods, picked by the
 * index given at construction; the clicked view itself is not passed on.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

public final class ModeZeroClickListener implements View.OnClickListener {
    public final int index;
    public final ModeZeroFragment fragment;

    public ModeZeroClickListener(ModeZeroFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 picks interview mode, 1 meeting mode and 2 duplex simultaneous. Every other
        // index, such as 3 or 9, picks touch simultaneous.
        switch (this.index) {
            case 0:
                this.fragment.onInterviewModeClick();
                return;
            case 1:
                this.fragment.onMeetingModeClick();
                return;
            case 2:
                this.fragment.onDuplexSimulClick();
                return;
            default:
                this.fragment.onTouchSimulClick();
                return;
        }
    }
}
