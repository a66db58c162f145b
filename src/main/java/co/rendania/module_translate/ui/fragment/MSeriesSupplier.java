/*
 * Kotlin no-argument action that opens one of three ModeMSeriesFragment modes for the stored
 * fragment and returns the handler's result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

// Opens one of ModeMSeriesFragment's modes, chosen by switchPrinter.
public final class MSeriesSupplier implements Function0 {
    public final int switchPrinter;
    public final ModeMSeriesFragment fragment;

    public MSeriesSupplier(ModeMSeriesFragment fragment, int i) {
        switchPrinter = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 speaker mode, 1 translate mode; any other value opens listen mode.
        switch (switchPrinter) {
            case 0:
                return ModeMSeriesFragment.access$openSpeakerMode(fragment);
            case 1:
                return ModeMSeriesFragment.access$openTranslateMode(fragment);
            default:
                return ModeMSeriesFragment.access$openListenMode(fragment);
        }
    }
}
