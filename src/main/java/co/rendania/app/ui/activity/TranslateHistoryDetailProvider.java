/*
 * Function0 adapter for TranslateHistoryDetailActivity: type 0 returns the result of
 * createSmoothScroller, and any other type runs refreshProgress.
 */
package co.rendania.app.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TranslateHistoryDetailProvider implements Function0 {
    public final int type;
    public final TranslateHistoryDetailActivity activity;

    public TranslateHistoryDetailProvider(TranslateHistoryDetailActivity translateHistoryDetailActivity, int type) {
        this.type = type;
        this.activity = translateHistoryDetailActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return TranslateHistoryDetailActivity.createSmoothScroller(this.activity);
            default:
                TranslateHistoryDetailActivity.refreshProgress(this.activity);
                // Function0 must return an Object, so this branch yields Unit.INSTANCE after
                // refreshProgress.
                return Unit.INSTANCE;
        }
    }
}
