/*
 * A zero-argument callback bound to a W4PlusPaywallActivity. invoke() calls one of nine activity
 * static methods chosen by the selector and returns that method's result.
 */
package co.rendania.w4.subscription;

import kotlin.jvm.functions.Function0;

public final class PaywallInvoker implements Function0 {
    public final int switching_field;
    public final W4PlusPaywallActivity activity;

    /**
     * The selector is not range-checked, so out-of-range values fall to the default case instead
     * of failing.
     */
    public PaywallInvoker(W4PlusPaywallActivity w4PlusPaywallActivity, int i) {
        this.switching_field = i;
        this.activity = w4PlusPaywallActivity;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 and 1 reach the billingHelper delegate targets, and 2 to 6 reach setupClick
        // lambda5, 6, 7, 3 and 4 in that order. 7 reaches the AV remaining-seconds delegate, and
        // any other value, for example 8 or -1, reaches the call remaining-seconds delegate.
        switch (switching_field) {
            case 0:
                return W4PlusPaywallActivity.billingHelper_delegate$lambda0(this.activity);
            case 1:
                return W4PlusPaywallActivity.billingHelper_delegate$lambda2(this.activity);
            case 2:
                return W4PlusPaywallActivity.setupClick$lambda5(this.activity);
            case 3:
                return W4PlusPaywallActivity.setupClick$lambda6(this.activity);
            case 4:
                return W4PlusPaywallActivity.setupClick$lambda7(this.activity);
            case 5:
                return W4PlusPaywallActivity.setupClick$lambda3(this.activity);
            case 6:
                return W4PlusPaywallActivity.setupClick$lambda4(this.activity);
            case 7:
                return W4PlusPaywallActivity.AVRemainingSeconds_delegate$lambda18(this.activity);
            default:
                return W4PlusPaywallActivity.CallRemainingSeconds_delegate$lambda17(this.activity);
        }
    }
}
