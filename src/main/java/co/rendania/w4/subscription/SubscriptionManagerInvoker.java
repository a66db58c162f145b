/*
 * A zero-argument callback bound to a W4PlusSubscriptionManagerActivity that returns the result of
 * one of seven activity static methods, picked by the selector.
 */
package co.rendania.w4.subscription;

import kotlin.jvm.functions.Function0;

public final class SubscriptionManagerInvoker implements Function0 {
    public final int switching_field;
    public final W4PlusSubscriptionManagerActivity activity;

    public SubscriptionManagerInvoker(W4PlusSubscriptionManagerActivity w4PlusSubscriptionManagerActivity, int i) {
        this.switching_field = i;
        this.activity = w4PlusSubscriptionManagerActivity;
    }

    @Override
    public final Object invoke() {
        // 0 reaches the currentPlanKey delegate and 1 the restorePurchasesListener target. 2 and 3
        // reach the onBillingError targets lambda1 then lambda0, and 4 reaches the sourceNode
        // delegate. 5 reaches setupClick lambda2, and any other value reaches setupClick lambda3.
        switch (switching_field) {
            case 0:
                return W4PlusSubscriptionManagerActivity.currentPlanKey_delegate$lambda10(this.activity);
            case 1:
                return W4PlusSubscriptionManagerActivity.restorePurchasesListener$lambda4(this.activity);
            case 2:
                return W4PlusSubscriptionManagerActivity.onBillingError$lambda1(this.activity);
            case 3:
                return W4PlusSubscriptionManagerActivity.onBillingError$lambda0(this.activity);
            case 4:
                return W4PlusSubscriptionManagerActivity.sourceNode_delegate$lambda8(this.activity);
            case 5:
                return W4PlusSubscriptionManagerActivity.setupClick$lambda2(this.activity);
            default:
                return W4PlusSubscriptionManagerActivity.setupClick$lambda3(this.activity);
        }
    }
}
