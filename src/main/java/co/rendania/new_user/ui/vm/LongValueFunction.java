/*
 * Adapts a java.util.function.Function over a Long into one of two helpers. Selector 0 treats the
 * stored value as a NewUserViewModel and any other selector treats it as a Function0, and a
 * mismatched stored value or a non-Long argument throws ClassCastException.
 */
package co.rendania.new_user.ui.vm;

import java.util.function.Function;

import kotlin.jvm.functions.Function0;

public final class LongValueFunction implements Function {
    public final Object value;
    public final int selector;

    public LongValueFunction(Object value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object apply(Object argument) {
        int selector = this.selector;
        Object captured = this.value;
        switch (selector) {
            case 0:
                return NewUserViewModel$startPlayText$1.startPlayText$lambda$4((NewUserViewModel) captured, (Long) argument);
            default:
                return TranslatorIntroViewModel.stopSpeak$lambda$20((Function0) captured, (Long) argument);
        }
    }
}
