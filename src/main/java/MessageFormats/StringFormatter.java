package MessageFormats;

import android.util.Log;

/**
 * String helpers of the AI chat.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** base and path joined with exactly one slash between them. */
    public static String joinPath(String base, String path) {
        String b = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        String p = path.startsWith("/") ? path.substring(1) : path;
        return b + "/" + p;
    }

    /** Logs prefix and message as an error under tag. */
    public static void log(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }
}
