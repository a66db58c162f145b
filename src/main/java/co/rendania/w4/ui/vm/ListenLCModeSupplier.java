/*
 * Turns a ListenLCViewModel and a selector index into a Function0 that calls
 * ListenLCViewModel$initMode$1.updateCurrentMode or ListenLCViewModel.modeUtil with the stored
 * model.
 */
package co.rendania.w4.ui.vm;

import kotlin.jvm.functions.Function0;

public final class ListenLCModeSupplier implements Function0 {
    public final int index;
    public final ListenLCViewModel model;

    public ListenLCModeSupplier(ListenLCViewModel listenLCViewModel, int index) {
        this.index = index;
        this.model = listenLCViewModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 selects updateCurrentMode, and any other index selects modeUtil.
        switch (this.index) {
            case 0:
                return ListenLCViewModel$initMode$1.updateCurrentMode(this.model);
            default:
                return ListenLCViewModel.modeUtil(this.model);
        }
    }
}
