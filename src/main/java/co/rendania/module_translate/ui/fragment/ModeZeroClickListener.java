package co.rendania.module_translate.ui.fragment;

import android.view.View;

/**
 * Index 0 is interview, 1 meeting, 2 duplex simul, anything else touch simul; reordering the cases
 * rewires the buttons.
 */
public final class ModeZeroClickListener implements View.OnClickListener {
    public final int index;
    public final ModeZeroFragment fragment;

    public ModeZeroClickListener(ModeZeroFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ModeZeroFragment.onInterviewModeClick(this.fragment, view);
                return;
            case 1:
                ModeZeroFragment.onMeetingModeClick(this.fragment, view);
                return;
            case 2:
                ModeZeroFragment.onDuplexSimulClick(this.fragment, view);
                return;
            default:
                ModeZeroFragment.onTouchSimulClick(this.fragment, view);
                return;
        }
    }
}
