/*
 * Dispatches a list item click from a BaseQuickAdapter to ChooseProductFragment, sending index 0
 * to onTopProductItemClick and any other index to onBottomProductItemClick.
 */
package com.rendania.module_home.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChooseProductItemClickListener implements Y0.f {
    public final int index;
    public final ChooseProductFragment fragment;

    public ChooseProductItemClickListener(ChooseProductFragment fragment, int index) {
        super();
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (index) {
            case 0: {
                ChooseProductFragment.onTopProductItemClick(fragment, adapter, view, position);
                return;
            }
            default: {
                ChooseProductFragment.onBottomProductItemClick(fragment, adapter, view, position);
                return;
            }
        }
    }
}
