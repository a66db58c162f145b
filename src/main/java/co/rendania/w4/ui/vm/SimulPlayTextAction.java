/*
 * Exposes two static play-text logging methods as a java.util.function.Function bound to a
 * SimulViewModel. Apply casts its argument to Long and forwards it with the model.
 */
package co.rendania.w4.ui.vm;

import java.util.function.Function;

public final class SimulPlayTextAction implements Function {
    public final int index;
    public final SimulViewModel model;

    public SimulPlayTextAction(SimulViewModel simulViewModel, int index) {
        this.index = index;
        this.model = simulViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        // Index 0 routes to logSelfTextPlay$lambda$47, and anything else routes to
        // logOtherTextPlay$lambda$48.
        switch (this.index) {
            case 0:
                return SimulViewModel$playText$1$1$playTextAction$1$1.logSelfTextPlay$lambda$47(this.model, (Long) obj);
            default:
                return SimulViewModel$playText$1$1$playTextAction$1$1.logOtherTextPlay$lambda$48(this.model, (Long) obj);
        }
    }
}
