/*
 * Serves the history detail screen as both the int callback and the adapter item-click listener,
 * and forwards each one to a static handler on the detail activity.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TranslateActivityHistoryDetailCallback implements com.blankj.utilcode.util.g_2, Y0.f {
    public final int type;
    public final TranslateActivityHistoryDetail detail;

    public TranslateActivityHistoryDetailCallback(TranslateActivityHistoryDetail translateActivityHistoryDetail, int i) {
        this.type = i;
        this.detail = translateActivityHistoryDetail;
    }

    /**
     * Ignores type: the int is passed unchanged to onKeyboardVisibilityChanged, whichever
     * item-click variant this instance was built for.
     */
    @Override
    public final void b(int i) {
        TranslateActivityHistoryDetail.onKeyboardVisibilityChanged(this.detail, i);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Type 1 selects the normal-list handler, and 0 or any other value selects the listen-list
        // handler.
        switch (this.type) {
            case 1:
                TranslateActivityHistoryDetail.onNormalItemClick(this.detail, baseQuickAdapter, view, i);
                return;
            default:
                TranslateActivityHistoryDetail.onListenItemClick(this.detail, baseQuickAdapter, view, i);
                return;
        }
    }
}
