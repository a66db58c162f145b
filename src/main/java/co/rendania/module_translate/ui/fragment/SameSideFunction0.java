/*
 * Zero-argument callback that triggers one of the TransFragmentSameSide language-click handlers
 * and returns its result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class SameSideFunction0 implements Function0
{
    public final int kind;
    public final TransFragmentSameSide side;
    
    public SameSideFunction0(final TransFragmentSameSide side, final int kind) {
        this.kind = kind;
        this.side = side;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final TransFragmentSameSide transFragmentSameSide = this.side;
        // Kind 0 runs onOtherLanguageClick; every other kind, not only 1, runs
        // onMineLanguageClick.
        switch (kind) {
            default: {
                return TransFragmentSameSide.onMineLanguageClick(transFragmentSameSide);
            }
            case 0: {
                return TransFragmentSameSide.onOtherLanguageClick(transFragmentSameSide);
            }
        }
    }
}
