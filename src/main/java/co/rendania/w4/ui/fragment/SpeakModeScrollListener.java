/*
 * AutoScrollRecyclerView touch-scroll listener for a SpeakModeFragment. Each event's value is
 * passed to one of two fill methods, picked by the mode given when the listener was made.
 */
package co.rendania.w4.ui.fragment;

import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

public final class SpeakModeScrollListener implements AutoScrollRecyclerView.OnTouchScrollListener {
    public final SpeakModeFragment owner;
    public final int mode;

    public SpeakModeScrollListener(SpeakModeFragment speakModeFragment, int mode) {
        this.mode = mode;
        this.owner = speakModeFragment;
    }

    @Override // co.rendania.module_translate.ui.widget.AutoScrollRecyclerView.OnTouchScrollListener
    public final void onTouchScroll(int value) {
        // Mode 0 calls fillAdaptersOnSetup. All other modes call fillAdaptersOnRetry. The scroll
        // value goes through unchanged.
        switch (this.mode) {
            case 0:
                SpeakModeFragment.fillAdaptersOnSetup(this.owner, value);
                return;
            default:
                SpeakModeFragment.fillAdaptersOnRetry(this.owner, value);
                return;
        }
    }
}
