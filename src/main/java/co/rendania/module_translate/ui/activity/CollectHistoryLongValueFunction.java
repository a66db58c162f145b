/*
 * Binds a history bean to the collected-history activity and takes a Long from its caller, passing
 * it as a primitive to markPlayStarted for code 0 or to schedulePlayReset for any other code. It
 * returns whatever object that handler returns.
 */
package co.rendania.module_translate.ui.activity;

import co.rendania.module_translate.bean.TextTransHistoryBean;

import kotlin.jvm.functions.Function1;

public final class CollectHistoryLongValueFunction implements Function1 {
    public final int action;
    public final TextTransHistoryBean bean;
    public final TranslateActivityCollectHistory target;

    public CollectHistoryLongValueFunction(TranslateActivityCollectHistory translateActivityCollectHistory, TextTransHistoryBean textTransHistoryBean, int i) {
        this.action = i;
        this.target = translateActivityCollectHistory;
        this.bean = textTransHistoryBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed through a cast, so a null or non-Long argument throws before any
        // handler runs.
        switch (this.action) {
            case 0:
                return TranslateActivityCollectHistory.markPlayStarted(this.target, this.bean, ((Long) obj).longValue());
            default:
                return TranslateActivityCollectHistory.schedulePlayReset(this.target, this.bean, ((Long) obj).longValue());
        }
    }
}
