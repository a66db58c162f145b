/*
 * A one-argument callback that casts its argument to the billing library's u_2 type. It hands that
 * value, with the stored helper, two strings and a callback, to one of two W4PlusSubsBillingHelper
 * static handlers.
 */
package co.rendania.w4.subscription;

import com.android.billingclient.api.u_2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BillingResultCallback implements Function1 {
    public final int switching_field;
    public final W4PlusSubsBillingHelper helper;
    public final String first;
    public final String second;
    /**
     * This is typed as the general Function because selector 0 casts it to Function2 and other
     * values cast it to Function1. A mismatched callback therefore fails only inside invoke.
     */
    public final Function callback;

    /**
     * The selector is the last constructor argument.
     */
    public BillingResultCallback(W4PlusSubsBillingHelper w4PlusSubsBillingHelper, String str, String str2, Function function, int i) {
        this.switching_field = i;
        this.helper = w4PlusSubsBillingHelper;
        this.first = str;
        this.second = str2;
        this.callback = function;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (switching_field) {
            case 0:
                return W4PlusSubsBillingHelper.getPlanInfo$lambda17(
                        this.helper, this.first, this.second,
                        (Function2) this.callback, (u_2) obj);
            default:
                return W4PlusSubsBillingHelper.queryFormattedPriceForPlan$lambda56(
                        this.helper, this.first, this.second,
                        (Function1) this.callback, (u_2) obj);
        }
    }
}
