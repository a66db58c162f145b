/*
 * Holds a BaseW4LingCastViewModel and a selector index and exposes them as a Kotlin Function0.
 * Invoke forwards the model to one of two static methods and returns that method's result.
 */
package co.rendania.w4.ui.vm;

import kotlin.jvm.functions.Function0;

public final class LingCastViewModelSupplier implements Function0 {
    public final int index;
    public final BaseW4LingCastViewModel model;

    public LingCastViewModelSupplier(BaseW4LingCastViewModel baseW4LingCastViewModel, int index) {
        this.index = index;
        this.model = baseW4LingCastViewModel;
    }

    @Override
    public final Object invoke() {
        // Only index 0 reaches notifySessionInteractionChanged$lambda$16. Every other value,
        // negatives included, reaches reportDualUidJoinFailure$lambda$18.
        switch (this.index) {
            case 0:
                return BaseW4LingCastViewModel.notifySessionInteractionChanged$lambda$16(this.model);
            default:
                return BaseW4LingCastViewModel.reportDualUidJoinFailure$lambda$18(this.model);
        }
    }
}
