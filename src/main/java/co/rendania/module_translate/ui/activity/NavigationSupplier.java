/*
 * Stateless supplier that returns a value from a static factory chosen by action code: one of
 * three AiSummaryActivity defaults, HistoryNavigationKt.defaultOnOpened, or
 * TranslateActivityHistoryDetail.loadHistoryEntity.
 */
package co.rendania.module_translate.ui.activity;

import kotlin.jvm.functions.Function0;

public final class NavigationSupplier implements Function0 {
    public final int action;

    public NavigationSupplier(int i) {
        this.action = i;
    }

    @Override
    public final Object invoke() {
        // Code 4, any larger code and any negative code all resolve to loadHistoryEntity.
        switch (this.action) {
            case 0:
                return AiSummaryActivity.provideDefault0();
            case 1:
                return AiSummaryActivity.provideDefault1();
            case 2:
                return AiSummaryActivity.provideDefault2();
            case 3:
                return HistoryNavigationKt.defaultOnOpened();
            default:
                return TranslateActivityHistoryDetail.loadHistoryEntity();
        }
    }
}
