/*
 * Lazy value source for an IxleFenPurchaseSuccessDialog: invoke runs lookupPayload when action is
 * 0 and lookupMonthlyToAnnualTier for any other action, returning whatever that static method
 * returns.
 */
package com.rendania.upup.comm.dialog;

import kotlin.jvm.functions.Function0;

public final class IxleFenPurchaseSuccessSupplier implements Function0 {
    public final int action;
    public final IxleFenPurchaseSuccessDialog dialog;

    /**
     * The action code is fixed here, so one instance always performs the same lookup.
     */
    public IxleFenPurchaseSuccessSupplier(IxleFenPurchaseSuccessDialog ixleFenPurchaseSuccessDialog, int i) {
        this.action = i;
        this.dialog = ixleFenPurchaseSuccessDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return IxleFenPurchaseSuccessDialog.lookupPayload(this.dialog);
            default:
                return IxleFenPurchaseSuccessDialog.lookupMonthlyToAnnualTier(this.dialog);
        }
    }
}
