/*
 * Builds string keys joining a device address and two ints with dashes, so a device with values 5
 * and 7 gives its address followed by -5-7.
 */
package app.net;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Locale;

public final class DeviceKey {
    public final HashMap cache = new HashMap();

    public static String buildKey(BluetoothDevice device, int firstValue, int secondValue) {
        String tag;
        // A null device gets a fixed placeholder address instead of a getAddress call, so the key
        // is still built.
        if (device == null) {
            tag = "00:00:00:00:00:00";
        } else {
            tag = device.getAddress();
        }

        Locale locale = Locale.ENGLISH;
        return tag + "-" + firstValue + "-" + secondValue;
    }
}
