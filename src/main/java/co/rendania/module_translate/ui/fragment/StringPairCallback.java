/*
 * Two-string Kotlin callback returning whether ModeIxleFenFragment treats that offline pair as
 * ready.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function2;

public final class StringPairCallback implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj1) {
        return ModeIxleFenFragment.access$isOfflinePairReady((String) obj, (String) obj1);
    }
}
