/*
 * Lazily supplies values for AiSummaryActivity: each instance holds the activity and an action
 * code, and invoke returns the result of the matching static provideValue method, computed at call
 * time rather than at construction.
 */
package co.rendania.module_translate.ui.activity;

import kotlin.jvm.functions.Function0;

public final class AiSummarySupplier implements Function0 {
    public final int action;
    public final AiSummaryActivity target;

    public AiSummarySupplier(AiSummaryActivity aiSummaryActivity, int i) {
        this.action = i;
        this.target = aiSummaryActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 0 through 5 each select their own provider; 6 and any other value, for example 9,
        // reach provideValue6.
        switch (this.action) {
            case 0:
                return AiSummaryActivity.provideValue0(this.target);
            case 1:
                return AiSummaryActivity.provideValue1(this.target);
            case 2:
                return AiSummaryActivity.provideValue2(this.target);
            case 3:
                return AiSummaryActivity.provideValue3(this.target);
            case 4:
                return AiSummaryActivity.provideValue4(this.target);
            case 5:
                return AiSummaryActivity.provideValue5(this.target);
            default:
                return AiSummaryActivity.provideValue6(this.target);
        }
    }
}
