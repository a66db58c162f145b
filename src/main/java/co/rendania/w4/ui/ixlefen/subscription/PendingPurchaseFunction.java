/*
 * Receives a boolean outcome and passes it, unboxed, with a captured billing client, purchase and
 * pending-recovery record, to one of two recovery callbacks on IxleFenSubsRecovery.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import com.android.billingclient.api.Purchase;

import kotlin.jvm.functions.Function1;

public final class PendingPurchaseFunction implements Function1 {

    public final int index;

    public final Purchase purchase;
    public final IxleFenSubsRecoveryPlanner.PendingGoogle pending;
    /**
     * Held so the recovery callback can issue further calls on the same client that produced the
     * outcome.
     */
    public final com.android.billingclient.api.g_2 billingClient;

    public PendingPurchaseFunction(com.android.billingclient.api.g_2 billingClient, Purchase purchase, IxleFenSubsRecoveryPlanner.PendingGoogle pendingGoogle, int index) {
        this.index = index;
        this.billingClient = billingClient;
        this.purchase = purchase;
        this.pending = pendingGoogle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 follows an acknowledge result and any other value a consume result; a null
        // Boolean argument throws when it is unboxed.
        switch (this.index) {
            case 0:
                return IxleFenSubsRecovery.recoverGoogleAcknowledgeResult$lambda$60(this.billingClient, this.purchase, this.pending, ((Boolean) obj).booleanValue());
            default:
                return IxleFenSubsRecovery.recoverGoogleConsumeResult$lambda$58(this.billingClient, this.purchase, this.pending, ((Boolean) obj).booleanValue());
        }
    }
}
