/*
 * Binds a W4ProBleDevice to one of four one-argument handlers chosen by kind. Three of them take a
 * TmkBleError from failed VAD threshold, VAD query or auth sends, while kind 1 takes a Map.Entry
 * for timeout cache cleanup. The handler's return value is passed back as the result.
 */
package co.rendania.blemanager.device.w_series;

import co.rendania.blemanager.error.TmkBleError;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class W4ProErrorFunction implements Function1 {
    public final int kind;
    public final W4ProBleDevice device;

    public W4ProErrorFunction(W4ProBleDevice device, int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final Object invoke(Object p1) {
        Object result;
        W4ProBleDevice w4ProBleDevice = this.device;
        // Kind 0 is the threshold error, 1 the cache entry, 2 the query error, and any other value
        // the auth error.
        switch (this.kind) {
            case 0:
                TmkBleError thresholdError = (TmkBleError) p1;
                result = W4ProBleDevice.onSendFocusMeVadThresholdError(w4ProBleDevice, thresholdError);
                break;
            case 1:
                // Unlike the other branches, p1 here is a cache map entry, not an error.
                Map.Entry cacheEntry = (Map.Entry) p1;
                result = W4ProBleDevice.onCleanupTimeoutCacheEntry(w4ProBleDevice, cacheEntry);
                break;
            case 2:
                TmkBleError queryError = (TmkBleError) p1;
                result = W4ProBleDevice.onSendFocusMeVadQueryError(w4ProBleDevice, queryError);
                break;
            default:
                TmkBleError authError = (TmkBleError) p1;
                result = W4ProBleDevice.onSendFocusMeAuthError(w4ProBleDevice, authError);
                break;
        }
        return result;
    }
}
