/*
 * Queues one of two price-result steps of IxleFenPaywallActivity as a Runnable, capturing the
 * activity, tier, price option and a string so they are fixed when the task is posted.
 */
package co.rendania.w4.ui.ixlefen.subscription;

public final class PaywallPurchaseRunnable implements Runnable {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public final IxleFenPaywallTier tier;

    public final IxleFenPriceOption option;

    public final String text;

    public PaywallPurchaseRunnable(IxleFenPaywallActivity ixleFenPaywallActivity, IxleFenPaywallTier ixleFenPaywallTier, IxleFenPriceOption ixleFenPriceOption, String str, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
        this.tier = ixleFenPaywallTier;
        this.option = ixleFenPriceOption;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 handles a fetched catalog price; any other value handles a loaded Google price.
        // Both get exactly the values captured at construction.
        switch (this.index) {
            case 0:
                IxleFenPaywallActivity.onCatalogPriceFetched(this.activity, this.tier, this.option, this.text);
                return;
            default:
                IxleFenPaywallActivity.onGooglePriceLoaded(this.activity, this.tier, this.option, this.text);
                return;
        }
    }
}
