package com.rendania.module_mine.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 finishes the screen from its back button; any other value when the product page is done.
 */
public final class SubscriptionFunction implements Function0 {
    public final MySubscriptionActivity activity;
    public final int type;

    public SubscriptionFunction(MySubscriptionActivity mySubscriptionActivity, int type) {
        this.type = type;
        this.activity = mySubscriptionActivity;
    }

    /**
     * Returns Unit, as the screen's own lambdas do.
     */
    @Override
    public final Object invoke() {
        int which = this.type;
        if (which == 0) {
            this.activity.finish();
            return Unit.INSTANCE;
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
