/*
 * Exposes two HistoryEntity predicates as a Kotlin Function1 for the search screen, each given the
 * deleted set and the search activity. Type 0 matches against the search target, and any other
 * type matches by hit. The set is stored by reference, so later changes to it are seen by this
 * filter.
 */
package co.rendania.module_translate.ui.activity;

import co.rendania.module_translate.bean.HistoryEntity;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class TranslateActivityHistorySearchFilter implements Function1 {
    public final int type;
    public final Set deleted;
    public final TranslateActivityHistorySearch search;

    public TranslateActivityHistorySearchFilter(Set set, TranslateActivityHistorySearch translateActivityHistorySearch, int i) {
        this.type = i;
        this.deleted = set;
        this.search = translateActivityHistorySearch;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return TranslateActivityHistorySearch.matchesDeletedSearchTarget(this.deleted, this.search, (HistoryEntity) obj);
            default:
                return TranslateActivityHistorySearch.matchesDeletedEntityByHit(this.deleted, this.search, (HistoryEntity) obj);
        }
    }
}
