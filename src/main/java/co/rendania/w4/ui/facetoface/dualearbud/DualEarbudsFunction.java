/*
 * Wraps three single-argument callbacks in one Function1: kinds 0 and 1 report text-to-speech
 * start and finish to the activity, and any other kind tests a map entry against a set of removed
 * indices.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Single-argument callback dispatched by kind to the activity or view model.
public final class DualEarbudsFunction implements Function1 {
    public final int kind;
    /**
     * Its type depends on kind: the activity for kinds 0 and 1 and a Set otherwise, so a mismatch
     * fails with ClassCastException when invoked.
     */
    public final Object target;

    public DualEarbudsFunction(Object that, int i) {
        this.kind = i;
        this.target = that;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DualEarbudsActivity.onTtsStarted((DualEarbudsActivity) this.target, (Unit) obj);
            case 1:
                return DualEarbudsActivity.onTtsFinished((DualEarbudsActivity) this.target, (Unit) obj);
            default:
                return DualEarbudsViewModel.isEntryInRemovedIndices((Set) this.target, (Map.Entry) obj);
        }
    }
}
