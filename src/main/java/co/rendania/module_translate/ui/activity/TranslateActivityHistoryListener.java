/*
 * Lets the history activity use one class as both an activity-result callback and an item-click
 * listener. Result delivery ignores type and always goes to onHistoryResult; only item clicks are
 * split by type.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TranslateActivityHistoryListener implements Y0.f, ActivityResultCallback {
    public final int type;
    public final TranslateActivityHistory history;

    public TranslateActivityHistoryListener(TranslateActivityHistory translateActivityHistory, int i) {
        this.type = i;
        this.history = translateActivityHistory;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The argument is cast to ActivityResult, so this must be registered only with a launcher
        // whose contract yields ActivityResult.
        TranslateActivityHistory.onHistoryResult(this.history, (ActivityResult) obj);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Type 0 serves the translate-mode list, and any other value serves the history list.
        switch (this.type) {
            case 0:
                TranslateActivityHistory.onTranslateModeItemClick(this.history, baseQuickAdapter, view, i);
                return;
            default:
                TranslateActivityHistory.onHistoryItemClick(this.history, baseQuickAdapter, view, i);
                return;
        }
    }
}
