/*
 * A zero-argument callback that holds an owner and two arguments as plain Objects. invoke() casts
 * them to the types its selected static target expects and returns that target's result. Selectors
 * 0 and 1 go to W4PlusSubsBillingHelper, and any other value goes to the domain adapter's click
 * handler.
 */
package co.rendania.w4.subscription;

import com.rendania.upup.comm.service.subscription.W4PlusAiDomain;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BillingInvoker implements Function0 {
    public final int switching_field;
    /**
     * The casts run only on each invoke, so objects that do not match the selector fail with
     * ClassCastException when the callback is called, not when it is built.
     */
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Argument order is owner, first, selector, second, so the selector is third.
     */
    public BillingInvoker(Object obj, Object obj2, int i, Object obj3) {
        this.switching_field = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final Object invoke() {
        switch (switching_field) {
            case 0:
                return W4PlusSubsBillingHelper.hasSubscriptionHistoryAsync$lambda44(
                        (W4PlusSubsBillingHelper) this.owner,
                        (String) this.first,
                        (Function1) this.second);
            case 1:
                return W4PlusSubsBillingHelper.queryFormattedPriceForPlan$lambda55((W4PlusSubsBillingHelper) this.owner, (String) this.first, (Function1) this.second);
            default:
                return W4PlusAiDomainSelectActivity.DomainAdapter.setOnItemClickListener$lambda12(
                        (W4PlusAiDomainSelectActivity) this.owner,
                        (W4PlusAiDomain) this.first,
                        (W4PlusAiDomainSelectActivity.DomainAdapter) this.second);
        }
    }
}
