/*
 * Kotlin no-argument action that runs one of four ModeIxleFenFragment click handlers, picked by
 * switchPrinter, and returns that handler's result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

// Runs one of ModeIxleFenFragment's click actions, chosen by switchPrinter.
public final class IxleFenSupplier implements Function0 {
    public final int switchPrinter;
    public final ModeIxleFenFragment fragment;

    public IxleFenSupplier(ModeIxleFenFragment fragment, int i) {
        switchPrinter = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // 0 face-to-face, 1 multimedia, 2 live listening; any other value, such as 3 or -1, runs
        // the voice-call handler.
        switch (switchPrinter) {
            case 0:
                return ModeIxleFenFragment.access$handleFaceToFaceClick(fragment);
            case 1:
                return ModeIxleFenFragment.access$handleMultiMediaClick(fragment);
            case 2:
                return ModeIxleFenFragment.access$handleLiveListeningClick(fragment);
            default:
                return ModeIxleFenFragment.access$handleVoiceCallClick(fragment);
        }
    }
}
