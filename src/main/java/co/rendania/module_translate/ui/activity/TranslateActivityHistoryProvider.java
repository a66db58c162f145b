/*
 * Supplies three no-argument callbacks as a Kotlin Function0. target is typed as Object because it
 * holds the history activity for types 0 and 1, and a BottomCustomTransSettingFragment for any
 * other type.
 */
package co.rendania.module_translate.ui.activity;

import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment;

import kotlin.jvm.functions.Function0;

public final class TranslateActivityHistoryProvider implements Function0 {
    public final int type;
    public final Object target;

    public TranslateActivityHistoryProvider(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return TranslateActivityHistory.onSummaryDetailOpened((TranslateActivityHistory) this.target);
            case 1:
                return TranslateActivityHistory.onHistoryDetailOpened((TranslateActivityHistory) this.target);
            default:
                // This case is routed through TranslateActivitySetting even though the target is
                // the fragment; passing a history activity here would fail the cast.
                return TranslateActivitySetting.onCustomTransDownloadStart((BottomCustomTransSettingFragment) this.target);
        }
    }
}
