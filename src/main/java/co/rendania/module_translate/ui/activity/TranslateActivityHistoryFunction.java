/*
 * Wraps four history-screen callbacks as a single Kotlin Function1, choosing one by type. Types 0
 * and 2 take an Intent and launch a screen, while 1 and every other value take a boxed Long id and
 * remove a history entry. The caller must pass the argument type that matches the type, or the
 * cast throws.
 */
package co.rendania.module_translate.ui.activity;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class TranslateActivityHistoryFunction implements Function1 {
    public final int type;
    public final TranslateActivityHistory history;

    public TranslateActivityHistoryFunction(TranslateActivityHistory translateActivityHistory, int i) {
        this.type = i;
        this.history = translateActivityHistory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return TranslateActivityHistory.launchSummaryDetailIntent(this.history, (Intent) obj);
            case 1:
                // Unboxing requires a non-null Long; a null argument throws NullPointerException
                // here.
                long longValue = ((Long) obj).longValue();
                return TranslateActivityHistory.removeHistoryAfterSummary(this.history, longValue);
            case 2:
                return TranslateActivityHistory.launchHistoryIntent(this.history, (Intent) obj);
            default:
                long longValue2 = ((Long) obj).longValue();
                return TranslateActivityHistory.removeHistoryById(this.history, longValue2);
        }
    }
}
