/*
 * Shared item-child click callback for three fragments built on BaseTransFragment. The
 * constructor's index selects which subclass handler receives the adapter, the clicked view and
 * the position.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

import co.rendania.module_translate.ui.fragment.base.BaseTransFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TransItemClickListener implements Y0.d {
    public final int index;
    public final BaseTransFragment fragment;

    public TransItemClickListener(BaseTransFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void c(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The fragment is cast in each branch, so index 0 needs a TransFragmentCosplay, 1 a
        // TransFragmentListen and any other index a TransFragmentSameSide. Pairing an index with
        // the wrong fragment throws ClassCastException only when a click arrives.
        switch (this.index) {
            case 0:
                TransFragmentCosplay.onPlayButtonClick((TransFragmentCosplay) this.fragment, baseQuickAdapter, view, i);
                return;
            case 1:
                TransFragmentListen.onItemChildClick((TransFragmentListen) this.fragment, baseQuickAdapter, view, i);
                return;
            default:
                TransFragmentSameSide.onItemChildClick((TransFragmentSameSide) this.fragment, baseQuickAdapter, view, i);
                return;
        }
    }
}
