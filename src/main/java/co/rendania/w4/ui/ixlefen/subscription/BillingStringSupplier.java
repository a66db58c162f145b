/*
 * Captures a billing helper and a string at construction and, on invoke, passes both to one of two
 * static query steps of IxleFenSubsBillingHelper.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import kotlin.jvm.functions.Function0;

public final class BillingStringSupplier implements Function0 {

    public final int index;

    public final IxleFenSubsBillingHelper helper;

    public final String text;

    public BillingStringSupplier(IxleFenSubsBillingHelper ixleFenSubsBillingHelper, int index, String str) {
        this.index = index;
        this.helper = ixleFenSubsBillingHelper;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 runs the subscription step. Any other value runs the in-app product step with
        // the same captured string, and the step's result is returned as is.
        switch (this.index) {
            case 0:
                return IxleFenSubsBillingHelper.querySubscriptionStep$lambda$7(this.helper, this.text);
            default:
                return IxleFenSubsBillingHelper.queryInAppProductStep$lambda$25(this.helper, this.text);
        }
    }
}
