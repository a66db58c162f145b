/*
 * One Function1 class stands in for three TransFragmentCosplay callbacks. The index fixed at
 * construction chooses which static handler receives the argument.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function1;

public final class CosplayCallback implements Function1 {
    public final int index;
    public final TransFragmentCosplay fragment;

    public CosplayCallback(TransFragmentCosplay fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Index 0 unboxes an Integer for the speak timeout and 1 casts a String. Every other
        // index, such as 2 or -1, unboxes an Integer for the remaining-seconds handler. A wrong
        // argument type throws ClassCastException.
        switch (this.index) {
            case 0:
                return TransFragmentCosplay$processShowPleaseSpeak$1.onPleaseSpeakTimeout(this.fragment, ((Integer) obj).intValue());
            case 1:
                return TransFragmentCosplay.onCosplayTypeSelected(this.fragment, (String) obj);
            default:
                return TransFragmentCosplay.onRemainSecondChanged(this.fragment, ((Integer) obj).intValue());
        }
    }
}
