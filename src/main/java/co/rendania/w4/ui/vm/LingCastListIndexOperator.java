/*
 * Binds a list and a selector index into a UnaryOperator. Its apply casts the argument to Integer
 * and passes it, with the stored list, to one of two static index methods on
 * BaseW4LingCastViewModel.
 */
package co.rendania.w4.ui.vm;

import java.util.List;
import java.util.function.UnaryOperator;

public final class LingCastListIndexOperator implements UnaryOperator {
    public final int index;
    public final List list;

    public LingCastListIndexOperator(List list, int index) {
        this.index = index;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        // Index 0 selects the translate variant, and any other index selects the recognize
        // variant.
        switch (this.index) {
            case 0:
                return BaseW4LingCastViewModel.adjustTranslateIndex$lambda$1((Integer) obj, this.list);
            default:
                return BaseW4LingCastViewModel.adjustRecognizeIndex$lambda$0((Integer) obj, this.list);
        }
    }
}
