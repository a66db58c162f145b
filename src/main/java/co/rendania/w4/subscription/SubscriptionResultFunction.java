/*
 * Kotlin Function1 that casts its argument and hands it to a W4PlusSubscriptionManagerActivity
 * method picked by type, returning that method's result.
 */
package co.rendania.w4.subscription;

import com.rendania.upup.comm.model.subscription.EntitlementsSummary;

import kotlin.jvm.functions.Function1;

public final class SubscriptionResultFunction implements Function1 {
    public final int type;
    public final W4PlusSubscriptionManagerActivity activity;

    public SubscriptionResultFunction(W4PlusSubscriptionManagerActivity w4PlusSubscriptionManagerActivity, int i) {
        this.type = i;
        this.activity = w4PlusSubscriptionManagerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 expects a String for onTextResult, type 1 an EntitlementsSummary, and all other
        // types a String for onTextChanged; an argument of the wrong type throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return W4PlusSubscriptionManagerActivity.onTextResult(this.activity, (String) obj);
            case 1:
                return W4PlusSubscriptionManagerActivity.onEntitlementsSummary(this.activity, (EntitlementsSummary) obj);
            default:
                return W4PlusSubscriptionManagerActivity.onTextChanged(this.activity, (String) obj);
        }
    }
}
