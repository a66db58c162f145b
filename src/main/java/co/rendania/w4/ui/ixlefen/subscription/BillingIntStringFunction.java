/*
 * Wraps a two-argument Kotlin function around one of two static callbacks on
 * IxleFenSubsBillingHelper, chosen by a fixed index. The first argument is unboxed to int and the
 * second is cast to String.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import kotlin.jvm.functions.Function2;

public final class BillingIntStringFunction implements Function2 {

    public final int index;

    public final IxleFenSubsBillingHelper helper;

    public BillingIntStringFunction(IxleFenSubsBillingHelper ixleFenSubsBillingHelper, int index) {
        this.index = index;
        this.helper = ixleFenSubsBillingHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 goes to the subscription-query error handler. Every other index, not just 1,
        // goes to the in-app product handler with the same helper, code and text.
        switch (this.index) {
            case 0:
                return IxleFenSubsBillingHelper.querySubscriptionProductDetails$reportSubscriptionError(this.helper, ((Integer) obj).intValue(), (String) obj2);
            default:
                return IxleFenSubsBillingHelper.queryInAppProductDetails$lambda$27(this.helper, ((Integer) obj).intValue(), (String) obj2);
        }
    }
}
