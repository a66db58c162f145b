/*
 * A Runnable that holds an owner and two arguments as plain Objects, which run() casts to the
 * types of the target picked by the selector. Two selectors go to W4PlusAiSummaryFloatingView
 * expanded-view methods. The other two go to Google plan-price handlers on the paywall and
 * subscription-manager activities.
 */
package co.rendania.w4.subscription;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.rendania.upup.comm.model.subscription.SubscriptionPlan;

public final class ViewActionRunnable implements Runnable {
    public final int switching_field;
    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * Constructor order is owner, first, selector, second, the same layout as BillingInvoker.
     */
    public ViewActionRunnable(Object obj, Object obj2, int i, Object obj3) {
        this.switching_field = i;
        this.owner = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        // The casts happen only inside run(), so a wrong type surfaces as ClassCastException on
        // whichever thread runs this, not where it was built.
        switch (switching_field) {
            case 0:
                W4PlusAiSummaryFloatingView.createExpandedView$lambda65(
                        (W4PlusAiSummaryFloatingView) this.owner, (Activity) this.first,
                        (ImageView) this.second);
                return;
            case 1:
                W4PlusAiSummaryFloatingView.createExpandedView$lambda66(
                        (W4PlusAiSummaryFloatingView) this.owner,
                        (Activity) this.first,
                        (View) this.second);
                return;
            case 2:
                W4PlusPaywallActivity.queryGoogleProductWithRetry$lambda36$lambda35(
                        (W4PlusPaywallActivity) this.owner,
                        (String) this.first,
                        (SubscriptionPlan) this.second);
                return;
            // Any selector other than 0, 1 and 2 lands here and needs a
            // W4PlusSubscriptionManagerActivity owner, a String and a SubscriptionPlan.
            default:
                W4PlusSubscriptionManagerActivity.queryGooglePlanPrices$lambda8$lambda7(
                        (W4PlusSubscriptionManagerActivity) this.owner,
                        (String) this.first,
                        (SubscriptionPlan) this.second);
                return;
        }
    }
}
