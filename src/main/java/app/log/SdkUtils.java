/*
 * Independent static helpers: sampling decisions, nanosecond timestamps, a preferences file, a
 * reflective READ_PHONE_STATE check, hand-built JSON text, OkHttp request keys, dashless UUIDs,
 * reading a marked line from a file and backslash escaping. Only escapeField builds on another
 * method here, escapeToken.
 */
package app.log;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ft.sdk.garble.bean.g_2;
import com.sun.jna.Q_2;

import co.rendania.w4.signal.SignalHelpers;

import common.ThreadLocalHolder;

import text.StringFormatter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class SdkUtils {

    public static final ThreadLocalHolder sharedInstance = new ThreadLocalHolder(1);

    /**
     * Rates of 0 or less never sample and rates of 1 or more always do. Otherwise a random
     * percentage in [0, 100) is compared with the rate in percent, so 0.25 passes when the draw is
     * at most 25.
     */
    public static boolean shouldSample(float samplingRate) {
        if (samplingRate <= 0) {
            return false;
        }
        if (samplingRate >= 1) {
            return true;
        }
        float p = new Random().nextFloat() * 100.0f;
        return p <= samplingRate * 100.0f;
    }

    /**
     * 3.14159 becomes 314.159, rounds to 314, then 3.14.
     */
    public static double roundTo2Decimals(double val) {
        return Math.round(val * 100.0) / 100.0;
    }

    public static long currentNanoTime() {
        // Whole milliseconds scaled to nanoseconds, plus nanoTime modulo one million as the
        // sub-millisecond digits: 1000 ms and a remainder of 123456 give 1000123456.
        long now = System.currentTimeMillis() * 1000000;
        return now + System.nanoTime() % 1000000;
    }

    public static SharedPreferences getSdkPreferences(Application context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("ftSDKShareFile", 0);
    }

    public static boolean hasReadPhoneStatePermission(Application context) {
        Class<?> compatClazz = null;
        // The support-library class is tried by name first, then the androidx ContextCompat.
        try {
            compatClazz = Class.forName("android.support.v4.content.ContextCompat");
        } catch (Exception ignored) {
            // ClassNotFoundException
        }
        if (compatClazz == null) {
            try {
                compatClazz = ContextCompat.class;
            } catch (Exception ignored) {
                // ClassNotFoundException
            }
        }

        // Without a usable compat class, or when the reflective call fails, the permission counts
        // as granted.
        if (compatClazz == null) {
            return true;
        }
        try {
            Method method = compatClazz.getMethod("checkSelfPermission", Context.class, String.class);
            Object result = method.invoke(null, context, "android.permission.READ_PHONE_STATE");
            return (Integer) result == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    /**
     * String values are quoted as they are, numbers and booleans are written bare, and others go
     * to Q_2.e().toJson. Any exception, such as a non-String key failing the cast, is logged and
     * yields an empty string.
     */
    public static String mapToJsonString(HashMap map) {
        StringBuilder result = new StringBuilder();
        try {
            result.append("{");
            for (String key : (Set<String>) map.keySet()) {
                result.append("\"").append(key).append("\":");
                Object value = map.get(key);
                if (value instanceof String) {
                    result.append("\"").append(value).append("\"");
                } else if (value instanceof Number || value instanceof Boolean) {
                    result.append(value);
                } else {
                    result.append(Q_2.e().toJson(value));
                }
                result.append(", ");
            }
            // Drops the trailing ", " of the last entry, so {a=1} gives {"a":1} and an empty map
            // gives {}.
            if (!map.isEmpty()) {
                result.delete(result.length() - 2, result.length());
            }
            result.append("}");
        } catch (Exception e) {
            LogUtil2.error("[FT-SDK]Utils", LogUtil2.stackTraceOf(e));
            return "";
        }
        return result.toString();
    }

    /**
     * No body, or a body with length 0 and no media type, gives method_url. Otherwise the key
     * looks like POST_<url>_42_application/json, and a failed contentLength read counts as 0.
     */
    public static String requestKey(Request request) {
        SignalHelpers.requireNull(request.tag(g_2.class));
        String method = request.method();
        String url = request.url().toString();
        RequestBody body = request.body();
        if (body == null) {
            return StringFormatter.concat(method, "_", url);
        }
        long contentLength = 0;
        try {
            contentLength = body.contentLength();
        } catch (IOException ignored) {
            // ignore this
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null && contentLength == 0) {
            return StringFormatter.concat(method, "_", url);
        }
        return method + "_" + url + "_" + contentLength + "_" + mediaType;
    }

    public static boolean isNullOrEmpty(String source) {
        return source == null || source.isEmpty();
    }

    /**
     * Values are copied raw via opt, so nested JSONObject values stay unconverted. Null input
     * gives null.
     */
    public static HashMap jsonToMap(JSONObject source) {
        if (source == null) {
            return null;
        }
        HashMap result = new HashMap<>();
        for (Iterator<String> iterator = source.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            result.put(key, source.opt(key));
        }
        return result;
    }

    public static String generateUuid() {
        // Leaves 32 hex characters once the four dashes are gone.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The argument is used as a file path. Returns the line after the first one containing
     * appState, empty if there is none or on a read error, and null if the marker is on the last
     * line.
     */
    public static String readAppState(String pid) {
        File statFile = new File(pid);
        String result = "";
        try (BufferedReader br = new BufferedReader(new FileReader(statFile))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("appState")) {
                    result = br.readLine();
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil2.warn("tags", LogUtil2.stackTraceOf(e));
        }
        return result;
    }

    /**
     * Each element is cast to String, so other types throw. Commas go only between elements,
     * giving ["a","b"], or [] when empty.
     */
    public static String collectionToJsonArray(Collection collection) {
        if (collection == null) {
            return null;
        }
        StringBuilder jsonList = new StringBuilder("[");
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
            String value = (String) iterator.next();
            jsonList.append("\"")
                    .append(value)
                    .append("\"");
            if (iterator.hasNext()) {
                jsonList.append(",");
            }
        }
        jsonList.append("]");
        return jsonList.toString();
    }

    /**
     * token is read as a regular expression, and the replacement's two backslashes become one
     * literal backslash, so a,b becomes a\,b.
     */
    public static String escapeToken(String token, String value) {
        if (value.contains(token)) {
            value = value.replaceAll(token, "\\\\" + token);
        }
        return value;
    }

    /**
     * Example: a=b c, newline, d becomes a\=b\ c\ d.
     */
    public static String escapeField(String value) {
        // Newlines become spaces, then commas, equals signs and spaces are escaped
        value = value.replace("\n", " ");

        value = escapeToken(",", value);
        value = escapeToken("=", value);
        value = escapeToken(" ", value);

        return value;
    }
}
