/*
 * Passes objects between screens through a static key-to-object map, held by one lazily created
 * instance.
 */
package com.rendania.upup.comm.utils;

import java.util.HashMap;

public class IntentHelper {
    private static IntentHelper _instance;
    /**
     * One map shared by all callers, keyed by the string given to addObjectForKey.
     */
    private HashMap<String, Object> _hash = new HashMap<>();

    private IntentHelper() {
    }

    public static void addObjectForKey(Object obj, String key) {
        // A second put with the same key replaces the earlier object.
        getInstance()._hash.put(key, obj);
    }

    public static void clearAllObjects() {
        getInstance()._hash.clear();
    }

    private static IntentHelper getInstance() {
        if (_instance == null) {
            _instance = new IntentHelper();
        }
        return _instance;
    }

    // Each stored object is handed out once and removed on retrieval
    public static Object getObjectForKey(String key) {
        IntentHelper inst = getInstance();
        // A key that is unknown or was already read yields null.
        Object obj = inst._hash.get(key);
        inst._hash.remove(key);
        return obj;
    }
}
