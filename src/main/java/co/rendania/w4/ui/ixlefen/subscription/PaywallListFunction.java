/*
 * Adapts a paywall-activity callback that takes a captured string and a list to Function1. The
 * list arrives as the single argument and is cast to List.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PaywallListFunction implements Function1 {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public final String text;

    public PaywallListFunction(IxleFenPaywallActivity ixleFenPaywallActivity, String str, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 handles a created purchase order; any other index resumes a stored subscription
        // with the same captured string and list.
        switch (this.index) {
            case 0:
                return IxleFenPaywallActivity.onPurchaseOrderCreated(this.activity, this.text, (List) obj);
            default:
                return IxleFenPaywallActivity.onStoredSubscriptionResumed(this.activity, this.text, (List) obj);
        }
    }
}
