/*
 * Packs two search-screen actions into one Kotlin Function1. Type 0 takes an Intent and launches
 * history; any other type takes a boxed Long id and removes the deleted entry with that id.
 */
package co.rendania.module_translate.ui.activity;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class TranslateActivityHistorySearchFunction implements Function1 {
    public final int type;
    public final TranslateActivityHistorySearch search;

    public TranslateActivityHistorySearchFunction(TranslateActivityHistorySearch translateActivityHistorySearch, int i) {
        this.type = i;
        this.search = translateActivityHistorySearch;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return TranslateActivityHistorySearch.launchHistoryIntent(this.search, (Intent) obj);
            default:
                // The argument must be a non-null Long; an Intent or null here throws on the cast
                // or on unboxing.
                long longValue = ((Long) obj).longValue();
                return TranslateActivityHistorySearch.removeDeletedHistoryById(this.search, longValue);
        }
    }
}
