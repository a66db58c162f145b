/*
 * Pairs a SimulLCViewModel with a selector index as a Function0. Its invoke hands the model to one
 * of two static methods and returns their result as is.
 */
package co.rendania.w4.ui.vm;

import kotlin.jvm.functions.Function0;

public final class SimulLCPlayTextSupplier implements Function0 {
    public final int index;
    public final SimulLCViewModel model;

    public SimulLCPlayTextSupplier(SimulLCViewModel simulLCViewModel, int index) {
        this.index = index;
        this.model = simulLCViewModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 calls logPlayTextRoles$lambda$9, and any other value calls
        // createFileWriter$lambda$17.
        switch (this.index) {
            case 0:
                return SimulLCViewModel$playText$1.logPlayTextRoles$lambda$9(this.model);
            default:
                return SimulLCViewModel.createFileWriter$lambda$17(this.model);
        }
    }
}
