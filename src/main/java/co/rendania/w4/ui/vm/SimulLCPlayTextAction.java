/*
 * Exposes two static logging methods as a java.util.function.Function. Apply casts its argument to
 * Long and passes it, with the stored SimulLCViewModel, to the method the index picks.
 */
package co.rendania.w4.ui.vm;

import java.util.function.Function;

public final class SimulLCPlayTextAction implements Function {
    public final int index;
    public final SimulLCViewModel model;

    public SimulLCPlayTextAction(SimulLCViewModel simulLCViewModel, int index) {
        this.index = index;
        this.model = simulLCViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        // Index 0 uses logSelfPlayText$lambda$12, and every other index uses
        // logOtherPlayText$lambda$13.
        switch (this.index) {
            case 0:
                return SimulLCViewModel$playText$1$1$playTextAction$1$1.logSelfPlayText$lambda$12(this.model, (Long) obj);
            default:
                return SimulLCViewModel$playText$1$1$playTextAction$1$1.logOtherPlayText$lambda$13(this.model, (Long) obj);
        }
    }
}
