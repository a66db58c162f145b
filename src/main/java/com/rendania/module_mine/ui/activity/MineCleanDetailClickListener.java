/*
 * Click listener that carries both a MineCleanDetailActivity and its CleanOfflinePkgAdapter, and
 * hands both, with the view, to a static handler. Which handler runs is fixed by the constructor
 * that built it, since the two constructors differ only in parameter order.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import com.rendania.module_mine.ui.adapter.CleanOfflinePkgAdapter;

public final class MineCleanDetailClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MineCleanDetailActivity activity;
    public final CleanOfflinePkgAdapter adapter;

    /**
     * Activity-first argument order sets index 0, which calls toggleSelectAllOffline.
     */
    public MineCleanDetailClickListener(MineCleanDetailActivity mineCleanDetailActivity, CleanOfflinePkgAdapter cleanOfflinePkgAdapter) {
        this.caseIndex = 0;
        this.activity = mineCleanDetailActivity;
        this.adapter = cleanOfflinePkgAdapter;
    }

    /**
     * Adapter-first argument order sets index 1, which calls handleCleanClick. Swapping the
     * arguments at a call site therefore changes the behaviour.
     */
    public MineCleanDetailClickListener(CleanOfflinePkgAdapter cleanOfflinePkgAdapter, MineCleanDetailActivity mineCleanDetailActivity) {
        this.caseIndex = 1;
        this.adapter = cleanOfflinePkgAdapter;
        this.activity = mineCleanDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        CleanOfflinePkgAdapter cleanOfflinePkgAdapter = this.adapter;
        MineCleanDetailActivity mineCleanDetailActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MineCleanDetailActivity.toggleSelectAllOffline(mineCleanDetailActivity, cleanOfflinePkgAdapter, view);
                return;
            default:
                MineCleanDetailActivity.handleCleanClick(mineCleanDetailActivity, cleanOfflinePkgAdapter, view);
                return;
        }
    }
}
