/*
 * A one-argument callback that unboxes a Boolean and passes it, with the stored Purchase, to one
 * of four paywall static methods: one on W4PlusPaywallActivity and three on
 * IxleFenPaywallActivity.
 */
package co.rendania.w4.subscription;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function1;

public final class PurchaseResultCallback implements Function1 {
    public final int switching_field;
    public final Purchase purchase;

    public PurchaseResultCallback(Purchase purchase, int i) {
        this.switching_field = i;
        this.purchase = purchase;
    }

    @Override
    public final Object invoke(Object obj) {
        final int i = this.switching_field;
        // Unboxing means a null argument throws NullPointerException before any target runs.
        boolean booleanValue = (Boolean) obj;
        // Selector 0 reaches handlePurchaseResult, 1 reaches resumeCallback, 2 reaches recover,
        // and other values reach launchPurchase.
        switch (i) {
            case 0:
                return W4PlusPaywallActivity.handlePurchaseResult(this.purchase, booleanValue);
            case 1:
                return IxleFenPaywallActivity.resumeCallback$lambda15(this.purchase, booleanValue);
            case 2:
                return IxleFenPaywallActivity.recover$lambda4(this.purchase, booleanValue);
            default:
                return IxleFenPaywallActivity.launchPurchase$lambda6(this.purchase, booleanValue);
        }
    }
}
