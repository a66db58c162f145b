/*
 * Same adapter shape as the dual-earbud operator but bound to the face-to-face view model: it
 * exposes that model's index-shifting helpers as a UnaryOperator over a fixed list of removed
 * indices.
 */
package co.rendania.w4.ui.facetoface.vm;

import java.util.List;
import java.util.function.UnaryOperator;

// Shifts an index by the removed indices; kind picks the source or translation list.
public final class FaceToFaceListOperator implements UnaryOperator {
    public final int kind;
    public final List list;

    public FaceToFaceListOperator(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 applies the source-index shift and any other kind applies the translation-index
        // shift; the element passed in must be an Integer or the cast fails.
        switch (this.kind) {
            case 0:
                List removedIndices = this.list;
                return FaceToFaceViewModel.shiftIndexByRemovedIndices((Integer) obj, removedIndices);
            default:
                List removedIndices2 = this.list;
                return FaceToFaceViewModel.shiftTranslateIndexByRemovedIndices((Integer) obj, removedIndices2);
        }
    }
}
