/*
 * A BillingClient that sells from a fixed catalog held in the class, connects at once and keeps
 * purchases in one static map shared by every instance until consumed or reset.
 */
package stubs.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for Google Play's billing service (the billing library is served; the Play Store app
 * behind it is not): a BillingClient that connects at once, lists the Play Console's one-time
 * products and subscriptions and answers every purchase flow unpaid (ERROR, no purchase). Only a test's own call to
 * {@link #payNextPurchase()} makes the next flow end in a PURCHASED purchase, which stays owned
 * until it is consumed. ShadowBillingClientBuilder hands it to the app under Robolectric.
 */
public class StandInPlayBilling extends BillingClient {
    // The Play Console's one-time products: id, price in micros, currency, formatted price
    private static final Object[][] CONSOLE = {
            {"fish_100", 990000L, "USD", "$0.99"}, {"fish_500", 4990000L, "USD", "$4.99"},
            {"fish_1000", 9990000L, "USD", "$9.99"}, {"w4plus_topup_600", 9990000L, "USD", "$9.99"},
            {"ixlefen_topup_600", 9990000L, "USD", "$9.99"}};
    // The console's subscriptions (the backend's store ids): id, then per base plan its id, price
    // in micros, formatted price and billing period
    private static final Object[][] SUBSCRIPTIONS = {
            {"w4plus_subscription", "monthly", 4990000L, "$4.99", "P1M", "yearly", 39990000L, "$39.99", "P1Y"},
            {"ixlefen_subscription", "pro-monthly", 9990000L, "$9.99", "P1M", "unlimited-monthly", 19990000L, "$19.99", "P1M"}};
    private static final Map<String, Purchase> OWNED = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static volatile boolean payNext;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public StandInPlayBilling(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** A test's own call: the next purchase flow is paid. */
    public static void payNextPurchase() {
        payNext = true;
    }

    /** Purchases made and not consumed yet, by token. */
    public static Map<String, Purchase> owned() {
        return OWNED;
    }

    public static void reset() {
        payNext = false;
        OWNED.clear();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult notConnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the Play Store stand-in.");
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Setup always succeeds, and the client is ready before the callback runs; the library
        // binds to the Play service and may report a failure.
        connected = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    @Override
    public void endConnection() {
        connected = false;
    }

    @Override
    public boolean isReady() {
        return connected;
    }

    @Override
    public int getConnectionState() {
        return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        if (!connected) {
            main.post(() -> l.onProductDetailsResponse(notConnected(), new ArrayList<>()));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (Object p : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) p;
            for (Object[] c : CONSOLE) {
                if (c[0].equals(product.zza()) && ProductType.INAPP.equals(product.zzb())) found.add(details(c));
            }
            for (Object[] c : SUBSCRIPTIONS) {
                if (c[0].equals(product.zza()) && ProductType.SUBS.equals(product.zzb())) found.add(subscription(c));
            }
        }
        main.post(() -> l.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    private static ProductDetails details(Object[] c) {
        try {
            JSONObject offer = new JSONObject().put("priceAmountMicros", c[1]).put("priceCurrencyCode", c[2])
                    .put("formattedPrice", c[3]).put("offerIdToken", "offer-" + c[0]);
            String json = new JSONObject().put("productId", c[0]).put("type", ProductType.INAPP)
                    .put("title", c[0] + " (stand-in)").put("name", String.valueOf(c[0]))
                    .put("description", "").put("oneTimePurchaseOfferDetails", offer).toString();
            Constructor<ProductDetails> k = ProductDetails.class.getDeclaredConstructor(String.class);
            k.setAccessible(true);
            return k.newInstance(json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ProductDetails subscription(Object[] c) {
        try {
            org.json.JSONArray offers = new org.json.JSONArray();
            for (int i = 1; i < c.length; i += 4) {
                JSONObject phase = new JSONObject().put("priceAmountMicros", c[i + 1]).put("priceCurrencyCode", "USD")
                        .put("formattedPrice", c[i + 2]).put("billingPeriod", c[i + 3])
                        .put("recurrenceMode", 1).put("billingCycleCount", 0);
                offers.put(new JSONObject().put("basePlanId", c[i]).put("offerIdToken", "offer-" + c[0] + "-" + c[i])
                        .put("pricingPhases", new org.json.JSONArray().put(phase)).put("offerTags", new org.json.JSONArray()));
            }
            String json = new JSONObject().put("productId", c[0]).put("type", ProductType.SUBS)
                    .put("title", c[0] + " (stand-in)").put("name", String.valueOf(c[0]))
                    .put("description", "").put("subscriptionOfferDetails", offers).toString();
            Constructor<ProductDetails> k = ProductDetails.class.getDeclaredConstructor(String.class);
            k.setAccessible(true);
            return k.newInstance(json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) return notConnected();
        List<?> items = params.zzh();
        if (items == null || items.isEmpty()) return result(BillingResponseCode.DEVELOPER_ERROR, "No product.");
        ProductDetails product = ((BillingFlowParams.ProductDetailsParams) items.get(0)).zza();
        // No purchase screen is shown here. The call returns OK, and the listener later gets ERROR
        // with a null list, where the library shows Play's purchase UI.
        if (!payNext) {
            main.post(() -> listener.onPurchasesUpdated(
                    result(BillingResponseCode.ERROR, "Payment declined: the Play Store stand-in answers unpaid."), null));
            return result(BillingResponseCode.OK, "");
        }
        payNext = false;
        try {
            int n = ORDERS.incrementAndGet();
            String token = "stand-in-token-" + n + "-" + product.getProductId();
            String json = new JSONObject().put("orderId", "GPA.0000-0000-0000-" + n)
                    .put("packageName", activity.getPackageName()).put("productId", product.getProductId())
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false).toString();
            // The purchase carries an empty signature, while Play's purchases are signed.
            Purchase purchase = new Purchase(json, "");
            OWNED.put(token, purchase);
            List<Purchase> list = new ArrayList<>();
            list.add(purchase);
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list));
            return result(BillingResponseCode.OK, "");
        } catch (Exception e) {
            return result(BillingResponseCode.ERROR, e.toString());
        }
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        BillingResult r = !connected ? notConnected() : OWNED.remove(token) != null
                ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        main.post(() -> l.onConsumeResponse(r, token));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        // Only one-time products are listed, so subscriptions always come back empty, where the
        // library also returns owned subscriptions.
        if (ProductType.INAPP.equals(params.zza())) list.addAll(OWNED.values());
        BillingResult r = connected ? result(BillingResponseCode.OK, "") : notConnected();
        main.post(() -> l.onQueryPurchasesResponse(r, connected ? list : new ArrayList<>()));
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener l) {
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build(), l);
    }

    private static BillingResult unsupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not offered by the Play Store stand-in.");
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // This stub reports FEATURE_NOT_SUPPORTED for every feature, while the library answers per
        // feature.
        return unsupported();
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Acknowledging is refused, so purchases stay unacknowledged; the library acknowledges
        // them.
        main.post(() -> l.onAcknowledgePurchaseResponse(unsupported()));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) {
        return unsupported();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) {
        return unsupported();
    }

    @Override
    public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) {
        return unsupported();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) {
        main.post(() -> l.onAlternativeBillingOnlyTokenResponse(unsupported(), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) {
        main.post(() -> l.onExternalOfferReportingDetailsResponse(unsupported(), null));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) {
        main.post(() -> l.onBillingConfigResponse(unsupported(), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) {
        main.post(() -> l.onAlternativeBillingOnlyAvailabilityResponse(unsupported()));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) {
        main.post(() -> l.onExternalOfferAvailabilityResponse(unsupported()));
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) {
        // This stub refuses purchase history and SKU details, both of which the library returns.
        main.post(() -> l.onPurchaseHistoryResponse(unsupported(), null));
    }

    @Override
    public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        main.post(() -> l.onPurchaseHistoryResponse(unsupported(), null));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {
        main.post(() -> l.onSkuDetailsResponse(unsupported(), null));
    }
}
