/*
 * Forwards list callbacks from a BaseQuickAdapter on the collected-history screen to the activity,
 * passing the adapter, view and position through unchanged: onItemClick goes to onItemSelectClick
 * and the c callback goes to onItemChildClick.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CollectHistoryItemListener implements Y0.f, Y0.d {
    public final TranslateActivityCollectHistory target;

    public CollectHistoryItemListener(TranslateActivityCollectHistory translateActivityCollectHistory) {
        this.target = translateActivityCollectHistory;
    }

    @Override // Y0.d
    public void c(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        TranslateActivityCollectHistory.onItemChildClick(this.target, baseQuickAdapter, view, i);
    }

    @Override // Y0.f
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        TranslateActivityCollectHistory.onItemSelectClick(this.target, baseQuickAdapter, view, i);
    }
}
