/*
 * Adapts eight static handlers on IxleFenSubscriptionManagerActivity to a no-argument Kotlin
 * Function0, so one class can stand in for several callbacks. The constructor fixes the activity
 * and a selector index. Each invoke call switches on that index, passes the stored activity to the
 * matching static method and returns that method's result unchanged.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import kotlin.jvm.functions.Function0;

public final class IxleFenSubscriptionDispatcher implements Function0 {
    public final int index;
    public final IxleFenSubscriptionManagerActivity activity;

    public IxleFenSubscriptionDispatcher(IxleFenSubscriptionManagerActivity ixleFenSubscriptionManagerActivity, int index) {
        this.index = index;
        this.activity = ixleFenSubscriptionManagerActivity;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 6 pick specific handlers. Any other value, including negatives and 8 or
        // above, falls through to the privacy handler in the default branch.
        switch (this.index) {
            case 0:
                return IxleFenSubscriptionManagerActivity.onBackClicked$lambda$0(this.activity);
            case 1:
                return IxleFenSubscriptionManagerActivity.onDurationDetailClicked$lambda$3(this.activity);
            case 2:
                return IxleFenSubscriptionManagerActivity.onUpgradeClicked$lambda$2(this.activity);
            case 3:
                return IxleFenSubscriptionManagerActivity.onManageClicked$lambda$4(this.activity);
            case 4:
                return IxleFenSubscriptionManagerActivity.onFaqClicked$lambda$5(this.activity);
            case 5:
                return IxleFenSubscriptionManagerActivity.onSubscriptionAgreementClicked$lambda$6(this.activity);
            case 6:
                return IxleFenSubscriptionManagerActivity.onTermsClicked$lambda$7(this.activity);
            default:
                return IxleFenSubscriptionManagerActivity.onPrivacyClicked$lambda$8(this.activity);
        }
    }
}
