/*
 * Kotlin one-argument callback that routes an Integer or a custom-translation bean to a
 * TransFragmentTwoSide handler and returns its result.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.custom_translation.ui.bean.CustomTranslateBean;

import kotlin.jvm.functions.Function1;

// Dispatches a single argument to a TransFragmentTwoSide handler, chosen by switchPrinter.
public final class TwoSideCallback implements Function1 {
    public final int switchPrinter;
    public final TransFragmentTwoSide side;

    public TwoSideCallback(TransFragmentTwoSide side, int i) {
        switchPrinter = i;
        this.side = side;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 refreshes the please-speak footers from an Integer, which throws NullPointerException
        // when null; any other value passes a CustomTranslateBean on.
        switch (switchPrinter) {
            case 0: {
                int i = (Integer) obj;
                return TransFragmentTwoSide$processShowPleaseSpeak$1.access$refreshPleaseSpeakFooters(side, i);
            }
            default:
                return TransFragmentTwoSide$myOnCustomAction$1.access$myOnCustomAction(side, (CustomTranslateBean) obj);
        }
    }
}
