/*
 * Kotlin Function0 that forwards invoke() to one of three static createLazyValue methods on
 * CommWebActivity, chosen by the action number.
 */
package com.rendania.upup.comm.ui;

import kotlin.jvm.functions.Function0;

public final class CommWebActivityFunction implements Function0 {
    public final int action;
    public final CommWebActivity activity;

    public CommWebActivityFunction(CommWebActivity commWebActivity, int i) {
        this.action = i;
        this.activity = commWebActivity;
    }

    @Override
    public final Object invoke() {
        // Action 0 or 1 selects its own method, and every other value uses createLazyValue2.
        switch(this.action) {
            case 0:
                return CommWebActivity.createLazyValue0(this.activity);
            case 1:
                return CommWebActivity.createLazyValue1(this.activity);
            default:
                return CommWebActivity.createLazyValue2(this.activity);
        }
    }
}
