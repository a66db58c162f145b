package stubs.shadows;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for MMKV's native storage (com.tencent:mmkv is served, but its library is an Android
 * build the JVM cannot load): a Robolectric shadow keeping the default store's values in memory
 * by key, with MMKV's typed defaults, emptied between tests.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * Values are keyed by name alone and each call's handle is ignored, so stores under different
     * handles would share this one map, whereas MMKV keeps each store's values apart. They live
     * only in memory and are not written to MMKV's files under the root directory.
     */
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private static volatile MMKV defaultStore;

    @Implementation
    protected static String initialize(Context context) {
        String root = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", root);
        return root;
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (ReflectionHelpers.getStaticField(MMKV.class, "rootDir") == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultStore == null) {
            defaultStore = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultStore;
    }

    @Resetter
    public static void reset() {
        VALUES.clear();
        defaultStore = null;
    }

    private static boolean put(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T def, Class<T> type) {
        Object v = VALUES.get(key);
        return type.isInstance(v) ? (T) v : def;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean def) {
        return get(key, def, Boolean.class);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int def) {
        return get(key, def, Integer.class);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long def) {
        return get(key, def, Long.class);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float def) {
        return get(key, def, Float.class);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double def) {
        return get(key, def, Double.class);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String def) {
        return get(key, def, String.class);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        byte[] v = get(key, null, byte[].class);
        return v == null ? null : v.clone();
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return VALUES.containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        VALUES.remove(key);
    }

    @Implementation
    protected void clearAll() {
        VALUES.clear();
    }
}
