/*
 * Bridges a Kotlin Function1 into a java.util.function.Function. Apply casts its argument to
 * String and passes it, together with the stored Function1, to one of two static translateText
 * methods.
 */
package co.rendania.w4.ui.vm;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class TranslateTextMapper implements Function {
    public final int index;
    public final Function1 function;

    public TranslateTextMapper(int index, Function1 function1) {
        this.index = index;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Index 0 uses the CallTransLCViewModel variant, and all other indices use the
        // CallTransViewModel variant.
        switch (this.index) {
            case 0:
                return CallTransLCViewModel$translateText$1.onTranslated$lambda$16(this.function, (String) obj);
            default:
                return CallTransViewModel$translateText$1.invokeOnComplete$lambda$2(this.function, (String) obj);
        }
    }
}
