/*
 * Kotlin one-argument callback that sends an Integer or a custom-translation bean to one of three
 * TransFragmentSameSide handlers and returns that handler's result.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.custom_translation.ui.bean.CustomTranslateBean;

import kotlin.jvm.functions.Function1;

// Dispatches a single argument to a TransFragmentSameSide handler, chosen by switchPrinter.
public final class SameSideCallback implements Function1 {
    public final int switchPrinter;
    public final TransFragmentSameSide side;

    public SameSideCallback(TransFragmentSameSide side, int i) {
        switchPrinter = i;
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 scrolls to a message index, 1 updates remaining seconds, any other value passes the
        // CustomTranslateBean on.
        switch (switchPrinter) {
            case 0: {
                // Unboxing: a null Integer throws NullPointerException here and in case 1.
                int i = (Integer) obj;
                return TransFragmentSameSide$processShowPleaseSpeak$1.access$scrollToLastMessage(side, i);
            }
            case 1: {
                int j = (Integer) obj;
                return TransFragmentSameSide.access$onRemainSecondChanged(side, j);
            }
            default:
                return TransFragmentSameSide$myOnCustomAction$1.access$myOnCustomAction(side, (CustomTranslateBean) obj);
        }
    }
}
