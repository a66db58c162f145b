package com.rendania.module_mine.ui.activity;

import kotlin.jvm.functions.Function0;

/**
 * Type 0 runs finishFromBack; any other value runs finishFromProduct.
 */
public final class SubscriptionFunction implements Function0 {
    public final MySubscriptionActivity activity;
    public final int type;

    public SubscriptionFunction(MySubscriptionActivity mySubscriptionActivity, int type) {
        this.type = type;
        this.activity = mySubscriptionActivity;
    }

    /**
     * Returns whatever the chosen helper returns.
     */
    @Override
    public final Object invoke() {
        int which = this.type;
        if (which == 0) {
            return MySubscriptionActivity.finishFromBack(this.activity);
        }
        return MySubscriptionActivity.finishFromProduct(this.activity);
    }
}
