/*
 * ConcurrentHashMap capped at 1000 entries: any put that leaves more than 1000 keys evicts the key
 * with the smallest hashCode, found by scanning every key.
 */
package app.bluetooth.monitor;

import java.util.concurrent.ConcurrentHashMap;

public final class BoundedCache extends ConcurrentHashMap {


    public final int maxSize = 1000;

    @Override
    public Object put(Object key, Object value) {
        Object previous = super.put(key, value);
        if (size() > maxSize) {
            // Find the key with the smallest hash code
            Object smallestKey = null;
            for (Object k : keySet()) {
                if (smallestKey == null || k.hashCode() < smallestKey.hashCode()) {
                    smallestKey = k;
                }
            }
            if (smallestKey != null) {
                remove(smallestKey);
            }
        }
        // Returns the prior value even when the new key itself was the one evicted.
        return previous;
    }
}
