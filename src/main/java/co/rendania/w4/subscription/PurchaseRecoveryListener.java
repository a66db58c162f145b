package co.rendania.w4.subscription;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsRecovery;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * One instance serves both listener interfaces. Only e() looks at the selector, and b() always
 * calls the same IxleFen target.
 */
public final class PurchaseRecoveryListener implements com.android.billingclient.api.b_2, com.android.billingclient.api.p {
    public final int switching_field;
    public final Purchase purchase;

    public PurchaseRecoveryListener(Purchase purchase, int i) {
        this.switching_field = i;
        this.purchase = purchase;
    }

    @Override
    public void b(BillingResult billingResult, String str) {
        IxleFenSubsRecovery.amazonLicensingFlow$lambda33$lambda27(this.purchase, billingResult, str);
    }

    @Override
    public void e(BillingResult billingResult) {
        // Selector 0 goes to the W4Plus recovery target, and any other value to the IxleFen
        // target.
        switch (switching_field) {
            case 0:
                W4PlusSubsRecovery.reportVerificationAndAck$lambda29$lambda28(this.purchase, billingResult);
                return;
            default:
                IxleFenSubsRecovery.amazonLicensingFlow$lambda31$lambda25(this.purchase, billingResult);
                return;
        }
    }
}
