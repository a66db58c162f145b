/* Stands in for the tree's app/log/SdkUtils (the ft analytics SDK's helpers, kept out of the
 * build: it stands on missing decompiler helpers, ThreadLocalHolder, StringFormatter, SignalHelpers,
 * and the SDK's R8-named classes) with the members the build calls, as the tree's copy has
 * them: the SDK's preferences file, its nanosecond clock and its empty-text check. */
package app.log;

import android.app.Application;
import android.content.SharedPreferences;

public abstract class SdkUtils {

    /** Wall-clock milliseconds as nanoseconds, the low six digits from System.nanoTime. */
    public static long currentNanoTime() {
        long now = System.currentTimeMillis() * 1000000;
        return now + System.nanoTime() % 1000000;
    }

    public static SharedPreferences getSdkPreferences(Application context) {
        return context.getSharedPreferences("ftSDKShareFile", 0);
    }

    public static boolean isNullOrEmpty(String source) {
        return source == null || source.isEmpty();
    }
}
