/*
 * Touch-scroll listener for AutoScrollRecyclerView. It forwards the scroll value to one of two
 * ListenModeFragment refresh methods, chosen by the mode fixed at construction.
 */
package co.rendania.w4.ui.fragment;

import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView;

public final class ListenModeScrollListener implements AutoScrollRecyclerView.OnTouchScrollListener {
    public final ListenModeFragment owner;
    public final int mode;

    public ListenModeScrollListener(ListenModeFragment listenModeFragment, int mode) {
        this.mode = mode;
        this.owner = listenModeFragment;
    }

    @Override // co.rendania.module_translate.ui.widget.AutoScrollRecyclerView.OnTouchScrollListener
    public final void onTouchScroll(int value) {
        // Mode 0 goes to refreshAdapters. Every other mode, such as 1, goes to
        // refreshAdaptersOnTick. Both receive the same owner and value.
        switch (this.mode) {
            case 0:
                ListenModeFragment.refreshAdapters(this.owner, value);
                return;
            default:
                ListenModeFragment.refreshAdaptersOnTick(this.owner, value);
                return;
        }
    }
}
