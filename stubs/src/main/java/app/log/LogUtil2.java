/* Stand-in for the ft (Guance) analytics SDK's log helper (not served on Maven Central), with the
 * members FTStatManager and the SDK's thread pools call: the SDK's lines go to logcat. */
package app.log;

import android.util.Log;

public final class LogUtil2 {
    private LogUtil2() {
    }

    /** Prints only when the app turned the SDK's logging on. */
    public static void printLog(String tag, String msg, boolean enabled) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
