/*
 * Option map for BleManager that sets forceLegacy to false by default.
 */
package co.rendania.btkit;

import java.util.HashMap;

public final class BleOptions extends HashMap<String, Object> {
    public BleOptions() {
        put("forceLegacy", Boolean.FALSE);
    }
}
