/*
 * Kotlin no-argument action that holds no fragment and calls one of four static handlers,
 * returning that handler's result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

// Runs one of the static fragment actions, chosen by switchPrinter.
public final class ModeWSeriesSupplier implements Function0 {
    public final int switchPrinter;

    public ModeWSeriesSupplier(int i) {
        switchPrinter = i;
    }

    @Override
    public final Object invoke() {
        // 0 HomeAITabFragment default, 1 connect, 2 guide; any other value runs
        // ModeWSeriesFragment's close action.
        switch (switchPrinter) {
            case 0:
                return HomeAITabFragment.access$defaultAction();
            case 1:
                return ModeWSeriesFragment.access$connectAction();
            case 2:
                return ModeWSeriesFragment.access$guideAction();
            default:
                return ModeWSeriesFragment.access$closeAction();
        }
    }
}
