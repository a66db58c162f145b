/*
 * Turns four MineDiscoveryFragment operations into Kotlin Function0 values selected by index, and
 * returns whatever the chosen operation returns.
 */
package com.rendania.module_home.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class MineDiscoveryLambda implements Function0 {
    public final MineDiscoveryFragment fragment;
    public final int index;

    public MineDiscoveryLambda(MineDiscoveryFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 calls createProductionInfoAdapter, 1 refreshProductionInfo, 2 runFeedbackAction, and
        // any other index runOnlineChatAction; nothing is cached, so each invoke calls the method
        // again.
        switch (index) {
            case 0: {
                return MineDiscoveryFragment.createProductionInfoAdapter(fragment);
            }
            case 1: {
                return MineDiscoveryFragment.refreshProductionInfo(fragment);
            }
            case 2: {
                return MineDiscoveryFragment.runFeedbackAction(fragment);
            }
            default: {
                return MineDiscoveryFragment.runOnlineChatAction(fragment);
            }
        }
    }
}
