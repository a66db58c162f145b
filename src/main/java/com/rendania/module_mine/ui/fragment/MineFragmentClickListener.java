/*
 * Dispatches clicks to one of fifteen static MineFragment handlers, chosen by the type code fixed
 * when the listener is created. Each click passes the fragment and the clicked view along.
 */
package com.rendania.module_mine.ui.fragment;

import android.view.View;

public final class MineFragmentClickListener implements View.OnClickListener {
    public final MineFragment fragment;
    public final int type;

    public MineFragmentClickListener(MineFragment mineFragment, int type) {
        this.type = type;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 13 map in order to the first through fourteenth handlers, so code 4 calls the
        // fifth handler.
        switch (this.type) {
            case 0:
                MineFragment.onFirstItemClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onSecondItemClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onThirdItemClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onFourthItemClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onFifthItemClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onSixthItemClick(this.fragment, view);
                return;
            case 6:
                MineFragment.onSeventhItemClick(this.fragment, view);
                return;
            case 7:
                MineFragment.onEighthItemClick(this.fragment, view);
                return;
            case 8:
                MineFragment.onNinthItemClick(this.fragment, view);
                return;
            case 9:
                MineFragment.onTenthItemClick(this.fragment, view);
                return;
            case 10:
                MineFragment.onEleventhItemClick(this.fragment, view);
                return;
            case 11:
                MineFragment.onTwelfthItemClick(this.fragment, view);
                return;
            case 12:
                MineFragment.onThirteenthItemClick(this.fragment, view);
                return;
            case 13:
                MineFragment.onFourteenthItemClick(this.fragment, view);
                return;
            // Every other code, including 14 and out-of-range values such as -1, reaches the
            // fifteenth handler, so a new item needs its own case added above.
            default:
                MineFragment.onFifteenthItemClick(this.fragment, view);
                return;
        }
    }
}
