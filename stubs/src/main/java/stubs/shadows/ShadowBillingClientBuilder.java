package stubs.shadows;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import stubs.billing.StandInPlayBilling;

/**
 * Stands in for the Play Store behind Google Play Billing (the library is served, the store app is
 * not): a Robolectric shadow of BillingClient.Builder whose build() gives the app the
 * StandInPlayBilling client, with the purchase listener the app set.
 */
@Implements(value = BillingClient.Builder.class, isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private BillingClient.Builder real;
    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return real;
    }

    @Implementation
    protected BillingClient build() {
        return new StandInPlayBilling(listener);
    }
}
