/*
 * Pairs an observer with a method map and holds the observer only weakly, so the entry does not
 * keep it alive.
 */
package app.ble2;

import co.rendania.ble.Ble$coreObserver$1;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;

public final class ObserverEntry {
    /**
     * get() returns null once the observer has been collected, so callers must check it before
     * invoking anything.
     */
    public final WeakReference<Ble$coreObserver$1> observerRef;
    public final Map<String, Method> methodMap;

    public ObserverEntry(Ble$coreObserver$1 observer, Map<String, Method> methodMap) {
        this.observerRef = new WeakReference<>(observer);
        this.methodMap = methodMap;
    }
}
