/*
 * Defers rendering work for one price option and its tier UI as a Function0, binding the activity,
 * option and TierUi at construction.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import kotlin.jvm.functions.Function0;

public final class PaywallTierFunction implements Function0 {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public final IxleFenPriceOption option;

    public final IxleFenPaywallConfig.TierUi tierUi;

    public PaywallTierFunction(IxleFenPaywallActivity ixleFenPaywallActivity, IxleFenPriceOption ixleFenPriceOption, IxleFenPaywallConfig.TierUi tierUi, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
        this.option = ixleFenPriceOption;
        this.tierUi = tierUi;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index 0 calls the onPriceOptionRendered lambda and every other value calls the method
        // itself; both get the captured option and TierUi, and their result is returned.
        switch (this.index) {
            case 0:
                return IxleFenPaywallActivity.onPriceOptionRendered$lambda$12(this.activity, this.option, this.tierUi);
            default:
                return IxleFenPaywallActivity.onPriceOptionRendered(this.activity, this.option, this.tierUi);
        }
    }
}
