/*
 * Bundles three predicates that test items against a shared set of deleted values, used by both
 * the history and search screens. Types 0 and 1 take a HistoryEntity, while any other type takes a
 * Map.Entry, so each caller must match the argument to the type.
 */
package co.rendania.module_translate.ui.activity;

import co.rendania.module_translate.bean.HistoryEntity;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class TranslateHistoryEntityFilter implements Function1 {
    public final int type;
    public final Set deleted;

    public TranslateHistoryEntityFilter(Set set, int i) {
        this.type = i;
        this.deleted = set;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return TranslateActivityHistory.matchesDeletedIds(this.deleted, (HistoryEntity) obj);
            case 1:
                return TranslateActivityHistorySearch.containsDeletedDate(this.deleted, (HistoryEntity) obj);
            default:
                return TranslateActivityHistorySearch.matchesDeletedHistoryEntry(this.deleted, (Map.Entry) obj);
        }
    }
}
