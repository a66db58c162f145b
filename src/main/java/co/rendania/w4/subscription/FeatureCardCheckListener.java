/*
 * A checked-change listener that forwards the button and its new checked state, with the stored
 * W4PlusAiFeatureCardHelper, to one of two helper static methods.
 */
package co.rendania.w4.subscription;

import android.widget.CompoundButton;

public final class FeatureCardCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int switching_field;
    public final W4PlusAiFeatureCardHelper helper;

    public FeatureCardCheckListener(W4PlusAiFeatureCardHelper w4PlusAiFeatureCardHelper, int i) {
        this.switching_field = i;
        this.helper = w4PlusAiFeatureCardHelper;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Selector 0 reaches the memory-feature handler, and every other value reaches the
        // refine-feature handler.
        switch (switching_field) {
            case 0:
                W4PlusAiFeatureCardHelper.memoryFeatureBtn$lambda25(this.helper, compoundButton, z);
                return;
            default:
                W4PlusAiFeatureCardHelper.refineFeatureBtn$lambda32(this.helper, compoundButton, z);
                return;
        }
    }
}
