/*
 * Click listener for a ModeMSeriesFragment view; every click calls the fragment's showConnToast.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

public final class ModeMSeriesClickListener implements View.OnClickListener {
    public final int index;
    public final ModeMSeriesFragment fragment;

    public ModeMSeriesClickListener(ModeMSeriesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The three branches make the same call, so any index, including values other than 0 and
        // 1, shows the connection toast.
        switch (this.index) {
            case 0:
                this.fragment.showConnToast();
                return;
            case 1:
                this.fragment.showConnToast();
                return;
            default:
                this.fragment.showConnToast();
                return;
        }
    }
}
