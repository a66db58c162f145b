package app.log;

import android.util.Log;

import app.ble.ComponentDispatcher;
import app.sort.LogBackupConfig;

import com.ft.sdk.SDKLogLevel;

import java.io.FileWriter;
import java.io.IOException;

/**
 * The app's logcat front: every level takes a tag and a message, and optionally the throwable to
 * print after it. The several names for one level are the names its callers use.
 */
public final class Logger2 {

    /**
     * Set when the analytics SDK's log is kept in a file: a dispatcher of kind 7 over the
     * LogBackupConfig that names the file.
     */
    public static volatile ComponentDispatcher handler;

    private Logger2() {
    }

    /** The analytics SDK's own lines: to logcat and, unless only for the console, to the handler's file. */
    public static int log(SDKLogLevel level, String tag, String msg, boolean onlyConsole) {
        int result = level == SDKLogLevel.E ? Log.e(tag, String.valueOf(msg)) : Log.i(tag, String.valueOf(msg));
        ComponentDispatcher h = handler;
        if (!onlyConsole && h != null && h.kind == 7 && h.target instanceof LogBackupConfig) {
            try (FileWriter writer = new FileWriter(((LogBackupConfig) h.target).dumpFile, true)) {
                writer.write(level + "/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.w(tag, "log file: " + e.getMessage());
            }
        }
        return result;
    }

    public static int log(String tag, String msg) {
        return Log.i(tag, String.valueOf(msg));
    }

    public static int log(String tag, String msg, Throwable tr) {
        return Log.i(tag, String.valueOf(msg), tr);
    }

    public static int debug(String tag, String msg) {
        return Log.d(tag, String.valueOf(msg));
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return Log.d(tag, String.valueOf(msg), tr);
    }

    public static int info(String tag, String msg) {
        return Log.i(tag, String.valueOf(msg));
    }

    public static int info(String tag, String msg, Throwable tr) {
        return Log.i(tag, String.valueOf(msg), tr);
    }

    public static int warn(String tag, String msg) {
        return Log.w(tag, String.valueOf(msg));
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(tag, String.valueOf(msg), tr);
    }

    public static int error(String tag, String msg) {
        return Log.e(tag, String.valueOf(msg));
    }

    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(tag, String.valueOf(msg), tr);
    }

    public static int d(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int d(String tag, String msg, Throwable tr) {
        return debug(tag, msg, tr);
    }

    public static int e(String tag, String msg) {
        return error(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return error(tag, msg, tr);
    }

    public static int w(String tag, String msg) {
        return warn(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        return warn(tag, msg, tr);
    }

    public static int a(String tag, String msg) {
        return Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }

    public static int logDebug(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int logInfo(String tag, String msg) {
        return info(tag, msg);
    }

    public static int logError(String tag, String msg) {
        return error(tag, msg);
    }

    public static int logError(String tag, String msg, Throwable tr) {
        return error(tag, msg, tr);
    }

    public static int onTimerTick(String tag, String msg) {
        return Log.v(tag, String.valueOf(msg));
    }
}
