/*
 * Routes a child-view click in a BaseQuickAdapter list to one of four bottom-device fragments,
 * picked by the index given at construction. The stored fragment is cast to the type that index
 * expects, so the two must be paired correctly or the cast throws ClassCastException when the
 * click arrives.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendania.module_home.ui.fragment.base.BaseBottomDeviceFragment;

public final class BaseBottomDeviceItemClickListener implements Y0.d {
    /**
     * 0 selects the M2 fragment, 1 the M3 fragment and 2 the W3 fragment; any other value,
     * negatives included, falls through to WT2.
     */
    public final int index;
    public final BaseBottomDeviceFragment fragment;

    public BaseBottomDeviceItemClickListener(BaseBottomDeviceFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void c(BaseQuickAdapter adapter, View view, int position) {
        switch (index) {
            case 0: {
                BottomDeviceM2Fragment.onItemChildClick((BottomDeviceM2Fragment) fragment, adapter, view, position);
                return;
            }
            case 1: {
                BottomDeviceM3Fragment.handleItemChildClick((BottomDeviceM3Fragment) fragment, adapter, view, position);
                return;
            }
            case 2: {
                BottomDeviceW3Fragment.onItemChildClick((BottomDeviceW3Fragment) fragment, adapter, view, position);
                return;
            }
            default: {
                BottomDeviceWT2Fragment.onItemChildClick((BottomDeviceWT2Fragment) fragment, adapter, view, position);
                return;
            }
        }
    }
}
