/*
 * Kotlin Function0 that serves two no-argument callbacks on a SpeakModeFragment. The constructor's
 * mode fixes which adapter factory each invoke() call reaches.
 */
package co.rendania.w4.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class SpeakModeFragmentSupplier implements Function0 {
    public final SpeakModeFragment owner;
    public final int mode;

    public SpeakModeFragmentSupplier(SpeakModeFragment speakModeFragment, int mode) {
        this.mode = mode;
        this.owner = speakModeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 selects the phone adapter. Anything else, for example 2, selects the earbuds adapter,
        // whose result is returned unchanged.
        switch (this.mode) {
            case 0:
                return SpeakModeFragment.createPhoneAdapter(this.owner);
            default:
                return SpeakModeFragment.createEarbudsAdapter(this.owner);
        }
    }
}
