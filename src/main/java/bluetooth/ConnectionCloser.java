/*
 * Closes each DeviceConnection passed as a map value and ignores the key, which fits Map.forEach.
 */
package bluetooth;

import connection.DeviceConnection;

import java.util.function.BiConsumer;

public final class ConnectionCloser implements BiConsumer {

    @Override
    public final void accept(Object key, Object value) {
        String address = (String) key;
        DeviceConnection conn = (DeviceConnection) value;
        conn.close();
    }
}
