/*
 * A two-argument callback that takes an Integer and a String and passes them, reordered as
 * (String, int), with the stored Function1 to one of three static handlers.
 */
package co.rendania.w4.subscription;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsBillingHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BillingSkuCallback implements Function2 {
    public final int switching_field;
    public final Function1 callback;

    public BillingSkuCallback(int i, Function1 function) {
        this.switching_field = i;
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int switching_field = this.switching_field;
        // Unboxing means a null first argument throws NullPointerException before any target runs.
        int i = (Integer) obj;
        String str = (String) obj2;
        // Selector 0 targets W4PlusSubsBillingHelper, 1 targets IxleFen trial eligibility, and any
        // other value targets IxleFen hasActiveBilling.
        switch (switching_field) {
            case 0:
                return W4PlusSubsBillingHelper.queryFormattedPriceForPlan$lambda59$invokeWithTrial(str, i, this.callback);
            case 1:
                return IxleFenSubsBillingHelper.reportTrialEligibility$lambda43(str, i, this.callback);
            default:
                return IxleFenSubsBillingHelper.hasActiveBilling$lambda23(str, i, this.callback);
        }
    }
}
