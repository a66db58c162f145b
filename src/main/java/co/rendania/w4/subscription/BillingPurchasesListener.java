/*
 * A billing-library listener that passes its stored key and Function1, plus the incoming
 * BillingResult and list, to one of two static handlers chosen by the selector.
 */
package co.rendania.w4.subscription;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecovery;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BillingPurchasesListener implements com.android.billingclient.api.w {
    public final int switching_field;
    public final String key;
    public final Function1 callback;

    /**
     * The key comes first, then the selector, then the callback.
     */
    public BillingPurchasesListener(String str, int i, Function1 function) {
        this.switching_field = i;
        this.key = str;
        this.callback = function;
    }

    @Override
    public final void a(BillingResult billingResult, List list) {
        int i2 = this.switching_field;
        String str = this.key;
        Function1 function = this.callback;
        // Selector 0 goes to the W4Plus subscription-history handler, and any other value goes to
        // the IxleFen recovery handler.
        switch (i2) {
            case 0:
                W4PlusSubsBillingHelper.hasSubscriptionHistoryAsync$lambda43(str, function, billingResult, list);
                return;
            default:
                IxleFenSubsRecovery.recoveryForSku$lambda5(str, function, billingResult, list);
                return;
        }
    }
}
