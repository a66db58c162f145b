/*
 * Dispatches MineDiscoveryFragment clicks by index to one of four static handlers, two of which
 * are openEncyclopediaFromCard and openEncyclopediaFromMore.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

public final class MineDiscoveryClickListener implements View.OnClickListener {
    public final MineDiscoveryFragment fragment;
    public final int index;

    public MineDiscoveryClickListener(MineDiscoveryFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        // 0 runs forwardNewUserClick, 1 and 2 the card and "more" encyclopedia handlers, and any
        // other index onNewUserEntranceClick; the clicked view is passed through.
        switch (index) {
            case 0: {
                MineDiscoveryFragment.forwardNewUserClick(fragment, view);
                return;
            }
            case 1: {
                MineDiscoveryFragment.openEncyclopediaFromCard(fragment, view);
                return;
            }
            case 2: {
                MineDiscoveryFragment.openEncyclopediaFromMore(fragment, view);
                return;
            }
            default: {
                MineDiscoveryFragment.onNewUserEntranceClick(fragment, view);
            }
        }
    }
}
