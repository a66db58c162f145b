/*
 * Defers one of three W4ProBleDevice actions, chosen by kind, until invoke is called: enabling
 * audio, sending a VAD query, or sending auth.
 */
package co.rendania.blemanager.device.w_series;

import kotlin.jvm.functions.Function0;

public final class W4ProSupplier implements Function0 {
    public final int kind;
    public final W4ProBleDevice device;

    public W4ProSupplier(W4ProBleDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        Object result;
        W4ProBleDevice w4ProBleDevice = this.device;
        // Kind 0 enables audio, 1 sends the VAD query, and any other value sends auth.
        switch (this.kind) {
            case 0:
                result = W4ProBleDevice.onEnableW4ProAudio(w4ProBleDevice);
                break;
            case 1:
                result = W4ProBleDevice.onSendFocusMeVadQuery(w4ProBleDevice);
                break;
            default:
                result = W4ProBleDevice.onSendFocusMeAuth(w4ProBleDevice);
                break;
        }
        return result;
    }
}
