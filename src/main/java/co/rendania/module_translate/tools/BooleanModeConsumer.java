/*
 * Adapts a BooleanCallback to one of two static BaseMSeriesModeUtil LED handlers. The mode and the
 * util are fixed at construction and passed along on every result.
 */
package co.rendania.module_translate.tools;

import bluetooth.BooleanCallback;

// Forwards a boolean result to the BaseMSeriesModeUtil handler selected by mode.
public final class BooleanModeConsumer implements BooleanCallback {
    public final int mode;
    public final BaseMSeriesModeUtil modeUtil;

    public BooleanModeConsumer(BaseMSeriesModeUtil baseMSeriesModeUtil, int i) {
        this.mode = i;
        this.modeUtil = baseMSeriesModeUtil;
    }

    @Override
    public final void onResult(Boolean result) {
        // Mode 0 goes to the LED-off handler; every other value, not just 1 and including
        // negatives, goes to the LED-on handler.
        switch (this.mode) {
            case 0:
                BaseMSeriesModeUtil.applyLedOff(this.modeUtil, result);
                return;
            default:
                BaseMSeriesModeUtil.applyLedOn(this.modeUtil, result);
                return;
        }
    }
}
