/*
 * Binds a Function0 callback and a BaseW4ViewModel into a java.util.function.Function. Apply casts
 * its argument to Long and passes it, with the callback and the model, to one of two static
 * onOtherTextPlayed methods.
 */
package co.rendania.w4.ui.vm;

import java.util.function.Function;

import kotlin.jvm.functions.Function0;

public final class TtsDataSender implements Function {
    public final int index;
    public final Function0 function;
    public final BaseW4ViewModel model;

    public TtsDataSender(Function0 function0, BaseW4ViewModel baseW4ViewModel, int index) {
        this.index = index;
        this.function = function0;
        this.model = baseW4ViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        // Index 0 casts the model to CallTransLCViewModel, and any other index casts it to
        // CallTransViewModel, so the model must have the type the index implies.
        switch (this.index) {
            case 0:
                return CallTransLCViewModel$sendTtsData$1.onOtherTextPlayed$lambda$24(this.function, (CallTransLCViewModel) this.model, (Long) obj);
            default:
                return CallTransViewModel$sendTtsData$1.onOtherTextPlayed$lambda$12(this.function, (CallTransViewModel) this.model, (Long) obj);
        }
    }
}
