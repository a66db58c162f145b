/*
 * Keeps the shared WarningCache set of message texts already logged and sends each new one to
 * Logger2 under the LOTTIE tag.
 */
package app.lottie;

import app.log.Logger2;

import java.util.HashSet;

/**
 * Logs each Lottie warning message only once.
 */
public abstract class LottieLog {
    public static final WarningCache warningCache = new WarningCache();

    public static void ensureWarningCache() {
        // Only dereferences the field, so a null cache throws NullPointerException here.
        warningCache.getClass();
    }

    public static void warnOnce(String s) {
        warningCache.getClass();
        HashSet<String> set = WarningCache.warnings;
        if (set.contains(s)) {
            return;
        }
        Logger2.warn("LOTTIE", s, null);
        set.add(s);
    }

    public static void warnOnceWithThrowable(String message, Throwable throwable) {
        warningCache.getClass();
        HashSet<String> set = WarningCache.warnings;
        // Messages are matched by text alone, so a repeat with a different throwable is also
        // suppressed.
        if (set.contains(message)) {
            return;
        }
        Logger2.warn("LOTTIE", message, throwable);
        // The text is recorded after logging, so if Logger2 throws, the message is not recorded
        // and will be tried again.
        set.add(message);
    }
}
