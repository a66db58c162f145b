/*
 * A one-argument observer callback bound to a W4PlusPaywallActivity. It casts the incoming value
 * and hands it, with the activity, to one of six static handlers, returning that handler's result.
 */
package co.rendania.w4.subscription;

import com.rendania.upup.base.mvvm.vm.StateData;
import com.rendania.upup.comm.model.subscription.SubscriptionPlanList;

import kotlin.jvm.functions.Function1;

public final class PaywallStateCallback implements Function1 {
    public final int switching_field;
    public final W4PlusPaywallActivity activity;

    public PaywallStateCallback(W4PlusPaywallActivity w4PlusPaywallActivity, int i) {
        this.switching_field = i;
        this.activity = w4PlusPaywallActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 4 expect a StateData. 0, 3 and 4 all reach
        // readSubscriptionPreferredChannelByPkg handlers, 1 reaches
        // queryWeChatPackagePricesIfNeeded, and 2 reaches queryWeChatSdkProductApi.
        switch (switching_field) {
            case 0:
                return W4PlusPaywallActivity.readSubscriptionPreferredChannelByPkg$lambda14(
                        this.activity,
                        (StateData) obj);
            case 1:
                return W4PlusPaywallActivity.queryWeChatPackagePricesIfNeeded$lambda30(
                        this.activity,
                        (StateData) obj);
            case 2:
                return W4PlusPaywallActivity.queryWeChatSdkProductApi$lambda38(
                        this.activity,
                        (StateData) obj);
            case 3:
                return W4PlusPaywallActivity.readSubscriptionPreferredChannelByPkg$lambda12(
                        this.activity,
                        (StateData) obj);
            case 4:
                return W4PlusPaywallActivity.readSubscriptionPreferredChannelByPkg$lambda13(
                        this.activity,
                        (StateData) obj);
            // Only this branch expects a SubscriptionPlanList. Any selector from 5 up, or a
            // negative one, must come with that type, or the cast throws ClassCastException.
            default:
                return W4PlusPaywallActivity.initObserve$lambda1(
                        this.activity,
                        (SubscriptionPlanList) obj);
        }
    }
}
