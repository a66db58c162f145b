/*
 * Dispatches LiveData-style state updates to the paywall activity. An index fixed at construction
 * selects one of nine static handlers, and the handler's result is returned to the caller.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import com.rendania.upup.base.mvvm.vm.StateData;
import com.rendania.upup.comm.model.subscription.EntitlementsSummary;

import kotlin.jvm.functions.Function1;

public final class PaywallStateFunction implements Function1 {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public PaywallStateFunction(IxleFenPaywallActivity ixleFenPaywallActivity, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Indices 0 to 7 cast the value to StateData. For example, index 3 sends a StateData to
        // onPriceStateChanged, and index 6 sends one to onRestoreStateChanged.
        switch (this.index) {
            case 0:
                return IxleFenPaywallActivity.handleInitObserveState(this.activity, (StateData) obj);
            case 1:
                return IxleFenPaywallActivity.onCatalogStateChanged(this.activity, (StateData) obj);
            case 2:
                return IxleFenPaywallActivity.onEntitlementStateChanged(this.activity, (StateData) obj);
            case 3:
                return IxleFenPaywallActivity.onPriceStateChanged(this.activity, (StateData) obj);
            case 4:
                return IxleFenPaywallActivity.onPurchaseStateChanged(this.activity, (StateData) obj);
            case 5:
                return IxleFenPaywallActivity.onOrderStateChanged(this.activity, (StateData) obj);
            case 6:
                return IxleFenPaywallActivity.onRestoreStateChanged(this.activity, (StateData) obj);
            case 7:
                return IxleFenPaywallActivity.handleObservedState(this.activity, (StateData) obj);
            default:
                // The default branch alone expects an EntitlementsSummary rather than a StateData,
                // so this index must only observe a source of that type.
                return IxleFenPaywallActivity.onEntitlementsSummaryLoaded(this.activity, (EntitlementsSummary) obj);
        }
    }
}
