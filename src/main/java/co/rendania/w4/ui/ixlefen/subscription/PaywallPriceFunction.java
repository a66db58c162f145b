/*
 * Carries a tier and a price option into a Function1 whose string argument is passed, together
 * with them, to one of two catalog price steps on IxleFenPaywallActivity.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import kotlin.jvm.functions.Function1;

public final class PaywallPriceFunction implements Function1 {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public final IxleFenPaywallTier tier;

    public final IxleFenPriceOption option;

    public PaywallPriceFunction(IxleFenPaywallActivity ixleFenPaywallActivity, IxleFenPaywallTier ixleFenPaywallTier, IxleFenPriceOption ixleFenPriceOption, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
        this.tier = ixleFenPaywallTier;
        this.option = ixleFenPriceOption;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 calls the fetchGooglePricesForCatalog lambda and every other value calls the
        // method itself; both receive the incoming string cast to String.
        switch (this.index) {
            case 0:
                return IxleFenPaywallActivity.fetchGooglePricesForCatalog$lambda$22(this.activity, this.tier, this.option, (String) obj);
            default:
                return IxleFenPaywallActivity.fetchGooglePricesForCatalog(this.activity, this.tier, this.option, (String) obj);
        }
    }
}
