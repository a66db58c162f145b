/*
 * Turns a ListenViewModel and a selector index into a Function0 that calls
 * ListenViewModel$initMode$1.applyCurrentMode or ListenViewModel.modeUtil with the stored model.
 */
package co.rendania.w4.ui.vm;

import kotlin.jvm.functions.Function0;

public final class ListenModeSupplier implements Function0 {
    public final int index;
    public final ListenViewModel model;

    public ListenModeSupplier(ListenViewModel listenViewModel, int index) {
        this.index = index;
        this.model = listenViewModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects applyCurrentMode, and every other value selects modeUtil.
        switch (this.index) {
            case 0:
                return ListenViewModel$initMode$1.applyCurrentMode(this.model);
            default:
                return ListenViewModel.modeUtil(this.model);
        }
    }
}
