/*
 * A zero-argument callback bound to one W4PlusAiDomainSelectActivity, which forwards to one of two
 * static methods on that activity and returns their result.
 */
package co.rendania.w4.subscription;

import kotlin.jvm.functions.Function0;

public final class AiDomainSelectCallback implements Function0 {
    public final int switching_field;
    public final W4PlusAiDomainSelectActivity activity;

    public AiDomainSelectCallback(W4PlusAiDomainSelectActivity w4PlusAiDomainSelectActivity, int i) {
        this.switching_field = i;
        this.activity = w4PlusAiDomainSelectActivity;
    }

    @Override
    public final Object invoke() {
        // Selector 0 runs the initData target, and any other value, such as 1, runs the initView
        // target.
        switch (switching_field) {
            case 0:
                return W4PlusAiDomainSelectActivity.initData$lambda0(this.activity);
            default:
                return W4PlusAiDomainSelectActivity.initView$lambda1(this.activity);
        }
    }
}
