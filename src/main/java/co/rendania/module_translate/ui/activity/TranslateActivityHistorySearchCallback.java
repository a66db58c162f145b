/*
 * Forwards the search screen's activity results and list item clicks to its static handlers. There
 * is no type field, so every instance behaves the same and uses the one search activity for both
 * callbacks.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TranslateActivityHistorySearchCallback implements Y0.f, ActivityResultCallback {
    public final TranslateActivityHistorySearch search;

    public TranslateActivityHistorySearchCallback(TranslateActivityHistorySearch translateActivityHistorySearch) {
        this.search = translateActivityHistorySearch;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Casts the result to ActivityResult, so the owning launcher must produce that result
        // type.
        TranslateActivityHistorySearch.onHistoryResult(this.search, (ActivityResult) obj);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        TranslateActivityHistorySearch.onHistoryItemClick(this.search, baseQuickAdapter, view, i);
    }
}
