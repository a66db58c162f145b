/*
 * Kotlin no-argument function whose invoke shows or dismisses the purchase-flow loading for the
 * stored activity: action 0 calls showIfAlive, any other value calls dismissDialogFor.
 */
package com.rendania.upup.comm.dialog;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class IxleFenPurchaseFlowLoadingSupplier implements Function0 {
    public final int action;
    public final Activity activity;

    public IxleFenPurchaseFlowLoadingSupplier(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The helper's return value is passed back as the result of invoke.
                return IxleFenPurchaseFlowLoading.showIfAlive(this.activity);
            default:
                return IxleFenPurchaseFlowLoading.dismissDialogFor(this.activity);
        }
    }
}
