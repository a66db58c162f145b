/*
 * Wraps two no-argument TransFragmentCosplay actions as a Function0. It picks one by the index
 * given at construction and returns whatever that static method returns.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class CosplayGetter implements Function0 {
    public final int index;
    public final TransFragmentCosplay fragment;

    public CosplayGetter(TransFragmentCosplay fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Only index 0 shows the language dialog; any other index, such as 1, shows the
        // other-language one.
        switch (this.index) {
            case 0:
                return TransFragmentCosplay.showLanguageDialog(this.fragment);
            default:
                return TransFragmentCosplay.showOtherLanguageDialog(this.fragment);
        }
    }
}
