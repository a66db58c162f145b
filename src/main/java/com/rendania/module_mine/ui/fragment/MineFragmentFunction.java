/*
 * Wraps one of three MineFragment actions as a Kotlin Function0, and invoke returns that action's
 * own result.
 */
package com.rendania.module_mine.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class MineFragmentFunction implements Function0 {
    public final MineFragment fragment;
    public final int type;

    public MineFragmentFunction(MineFragment mineFragment, int type) {
        this.type = type;
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke() {
        // Code 0 runs the feedback action and 1 the deferred action; any other value runs the
        // subscription entry.
        int which = this.type;
        if (which == 0) {
            return MineFragment.onFeedbackAction(this.fragment);
        }
        if (which != 1) {
            return MineFragment.onSubscriptionEntryClick(this.fragment);
        }
        return MineFragment.onDeferredAction(this.fragment);
    }
}
