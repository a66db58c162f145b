/*
 * Routes Function1 values into ModeW4PlusFragment static handlers. One index forwards a changed
 * EntitlementsSummary and the other a SubscriptionManager.HardwareVersion, each together with the
 * fragment.
 */
package co.rendania.module_translate.ui.fragment;

import com.rendania.upup.comm.model.subscription.EntitlementsSummary;
import com.rendania.upup.comm.service.subscription.SubscriptionManager;

import kotlin.jvm.functions.Function1;

public final class ModeW4PlusCallback implements Function1 {
    public final int index;
    public final ModeW4PlusFragment fragment;

    public ModeW4PlusCallback(ModeW4PlusFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only index 0 treats the argument as a summary. Any other index casts it to
        // HardwareVersion, so the wrong type throws ClassCastException.
        switch (this.index) {
            case 0:
                return ModeW4PlusFragment.onSummaryChanged(this.fragment, (EntitlementsSummary) obj);
            default:
                return ModeW4PlusFragment.onHardwareVersionChanged(this.fragment, (SubscriptionManager.HardwareVersion) obj);
        }
    }
}
