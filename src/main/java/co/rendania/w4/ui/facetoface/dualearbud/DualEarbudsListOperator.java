/*
 * Exposes the view model's index-shifting helpers as a UnaryOperator, bound to a fixed list of
 * removed indices, so it can be passed wherever such an operator is accepted.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

import java.util.List;
import java.util.function.UnaryOperator;

// Shifts an index by the removed indices; kind picks the source or translation list.
public final class DualEarbudsListOperator implements UnaryOperator {
    public final int kind;
    public final List list;

    public DualEarbudsListOperator(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 uses the source-index shift and every other kind uses the translation-index
        // shift; the argument must be an Integer or the cast fails.
        switch (this.kind) {
            case 0:
                List removedIndices = this.list;
                return DualEarbudsViewModel.shiftIndexByRemovedIndices((Integer) obj, removedIndices);
            default:
                List removedIndices2 = this.list;
                return DualEarbudsViewModel.shiftTranslateIndexByRemovedIndices((Integer) obj, removedIndices2);
        }
    }
}
