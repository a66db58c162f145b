/*
 * Lets ModeW4PlusFragment pass four no-argument actions as Function0 values, choosing among them
 * with the index fixed when the getter is built.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class ModeW4PlusGetter implements Function0 {
    public final int index;
    public final ModeW4PlusFragment fragment;

    public ModeW4PlusGetter(ModeW4PlusFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indices 0 and 1 call the if-allowed starters for simultaneous and listen mode, and 2
        // shows the two-device tip. Any other index, e.g. 3, shows the at-least-one tip.
        switch (this.index) {
            case 0:
                return ModeW4PlusFragment.startSimulModeIfAllowed(this.fragment);
            case 1:
                return ModeW4PlusFragment.startListenModeIfAllowed(this.fragment);
            case 2:
                return ModeW4PlusFragment.showConnectTwoDevicesTip(this.fragment);
            default:
                return ModeW4PlusFragment.showConnectAtLeastOneTip(this.fragment);
        }
    }
}
