/*
 * Packages six HomeNewMainDeviceFragment actions as no-argument Kotlin functions; the index picks
 * the action, and its return value is handed back to the caller.
 */
package com.rendania.module_home.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class HomeNewMainDeviceLambda implements Function0 {
    public final HomeNewMainDeviceFragment fragment;
    public final int index;

    public HomeNewMainDeviceLambda(HomeNewMainDeviceFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls onFeedbackClick, 1 onOnlineChatClick, 2 onBatteryTimerFinished, 3
        // openEarbudsConnectGuide and 4 onHistoryClick; any index outside 0 to 4, negatives
        // included, runs onUpgradeClick.
        switch (index) {
            case 0: {
                return HomeNewMainDeviceFragment.onFeedbackClick(fragment);
            }
            case 1: {
                return HomeNewMainDeviceFragment.onOnlineChatClick(fragment);
            }
            case 2: {
                return HomeNewMainDeviceFragment.onBatteryTimerFinished(fragment);
            }
            case 3: {
                return HomeNewMainDeviceFragment.openEarbudsConnectGuide(fragment);
            }
            case 4: {
                return HomeNewMainDeviceFragment.onHistoryClick(fragment);
            }
            default: {
                return HomeNewMainDeviceFragment.onUpgradeClick(fragment);
            }
        }
    }
}
