/*
 * Wraps one of two fragment callbacks as a Runnable so it can be posted or scheduled; the index
 * picks which callback run() forwards to.
 */
package com.rendania.module_home.ui.fragment;

import com.rendania.upup.comm.base.BaseFragment;

public final class BaseFragmentRunnable implements Runnable {
    /**
     * Held as a strong reference, so the fragment stays reachable for as long as this Runnable is
     * queued.
     */
    public final BaseFragment fragment;
    public final int index;

    public BaseFragmentRunnable(BaseFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 0 requires a DeviceHeaderIxleFenFragment. Every other index requires a
        // DeviceHeaderW4Fragment.
        switch (index) {
            case 0: {
                DeviceHeaderIxleFenFragment.onTimeoutElapsed((DeviceHeaderIxleFenFragment) fragment);
                return;
            }
            default: {
                DeviceHeaderW4Fragment.runDelayedConnectTipCheck((DeviceHeaderW4Fragment) fragment);
            }
        }
    }
}
