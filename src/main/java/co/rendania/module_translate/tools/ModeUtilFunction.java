/*
 * Wraps a Kotlin Function1 as a java.util.function.Function, so the same transform can be handed
 * to whichever ModeUtil callback helper the fixed mode selects.
 */
package co.rendania.module_translate.tools;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

// Routes the argument to the ModeUtil callback helper selected by mode.
public final class ModeUtilFunction implements Function {
    public final int mode;
    public final Function1 transform;

    public ModeUtilFunction(int i, Function1 function1) {
        this.mode = i;
        this.transform = function1;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Mode 0 expects a Long argument and every other mode a String. An argument of the wrong
        // type throws ClassCastException at the cast before any helper runs.
        switch (this.mode) {
            case 0:
                return ModeUtil.invokePlayTextCallback(this.transform, (Long) obj);
            case 1:
                return ModeUtil.invokeTranslateCallback(this.transform, (String) obj);
            default:
                return ((ModeUtil.Companion) null).invokeTranslateDone(this.transform, (String) obj);
        }
    }
}
