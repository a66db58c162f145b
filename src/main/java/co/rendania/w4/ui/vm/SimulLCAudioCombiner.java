/*
 * Adapts three static audio-data handlers to a two-argument Function2, passing the stored model
 * first and the invoke arguments after it. The field is typed BaseW4LingCastViewModel, but each
 * branch casts it to SimulLCViewModel or CallTransLCViewModel, so the instance given to the
 * constructor must match the chosen index.
 */
package co.rendania.w4.ui.vm;

import kotlin.jvm.functions.Function2;

public final class SimulLCAudioCombiner implements Function2 {
    public final int index;
    public final BaseW4LingCastViewModel model;

    public SimulLCAudioCombiner(BaseW4LingCastViewModel baseW4LingCastViewModel, int index) {
        this.index = index;
        this.model = baseW4LingCastViewModel;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Index 0 expects two short arrays. Any other index expects a String and then a short
        // array. A mismatch throws ClassCastException.
        switch (this.index) {
            case 0:
                return SimulLCViewModel.onDualChannelData$lambda$13((SimulLCViewModel) this.model, (short[]) first, (short[]) second);
            case 1:
                return SimulLCViewModel.onSingleChannelData$lambda$9((SimulLCViewModel) this.model, (String) first, (short[]) second);
            default:
                return CallTransLCViewModel.pushSingleChannelData$lambda$4((CallTransLCViewModel) this.model, (String) first, (short[]) second);
        }
    }
}
