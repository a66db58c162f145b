/*
 * Turns paywall actions and lazy lookups into no-argument Function0 values. Each index, fixed at
 * construction, names one static method of IxleFenPaywallActivity, and invoke returns that
 * method's result.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import kotlin.jvm.functions.Function0;

public final class PaywallSupplier implements Function0 {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public PaywallSupplier(IxleFenPaywallActivity ixleFenPaywallActivity, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 and 1 fetch benefit bindings and AI pack icons. Indices 2 to 9 are click and
        // listener actions such as terms, policy, close, upgrade and restore.
        switch (this.index) {
            case 0:
                return IxleFenPaywallActivity.getBenefitBindings(this.activity);
            case 1:
                return IxleFenPaywallActivity.getAiPackIcons(this.activity);
            case 2:
                return IxleFenPaywallActivity.onTermsClick$lambda$10(this.activity);
            case 3:
                return IxleFenPaywallActivity.onPolicyClick$lambda$9(this.activity);
            case 4:
                return IxleFenPaywallActivity.initListenerAction$lambda$1(this.activity);
            case 5:
                return IxleFenPaywallActivity.onContactClick(this.activity);
            case 6:
                return IxleFenPaywallActivity.onCloseClick(this.activity);
            case 7:
                return IxleFenPaywallActivity.onUpgradeClick$lambda$18(this.activity);
            case 8:
                return IxleFenPaywallActivity.onRestoreClick$lambda$8(this.activity);
            case 9:
                return IxleFenPaywallActivity.runInitListenerAction$lambda$2(this.activity);
            // Any index from 10 up retries loading the catalog, so an unexpected index triggers a
            // retry rather than an error.
            default:
                return IxleFenPaywallActivity.onRetryCatalogClick(this.activity);
        }
    }
}
