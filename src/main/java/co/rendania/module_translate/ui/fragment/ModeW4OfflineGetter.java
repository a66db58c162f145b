/*
 * Function0 wrapper for three ModeW4OfflineFragment actions, chosen by the constructor's index;
 * invoke returns the static method's result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class ModeW4OfflineGetter implements Function0 {
    public final int index;
    public final ModeW4OfflineFragment fragment;

    public ModeW4OfflineGetter(ModeW4OfflineFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 swaps the languages and 1 opens the mine-language dialog. Every other index,
        // such as 2, opens the other-language dialog.
        switch (this.index) {
            case 0:
                return ModeW4OfflineFragment.swapLanguages(this.fragment);
            case 1:
                return ModeW4OfflineFragment.openMineLanguageDialog(this.fragment);
            default:
                return ModeW4OfflineFragment.openOtherLanguageDialog(this.fragment);
        }
    }
}
