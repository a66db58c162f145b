/*
 * Adapts BaseW4LingCastViewModel.trackSessionEvent$lambda$57 to a two-argument Function2, casting
 * the first argument to String and the second to HashMap before forwarding both.
 */
package co.rendania.w4.ui.vm;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

public final class LingCastHashMapCombiner implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return BaseW4LingCastViewModel.trackSessionEvent$lambda$57((String) first, (HashMap) second);
    }
}
