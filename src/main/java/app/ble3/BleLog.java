/*
 * Sends BLE log messages to a LogSink when one is set and to Logger2 otherwise, skipping each
 * message whose severity is below a shared static level. It also pads byte arrays to nine bytes.
 */
package app.ble3;

import app.log.Logger2;

import java.util.Arrays;

public abstract class BleLog {
    /**
     * Defaults to 0, which suppresses all output. A value of 1 enables warnings and errors, and 2
     * or more also enables info.
     */
    public static int logLevel;
    public static final byte[] EMPTY_BYTES = {};
    public static LogSink logSink;

    // Copies the bytes right-aligned into a 9-byte array.
    public static byte[] padLeft9(byte[] bytes) {
        byte[] padded = Arrays.copyOf(EMPTY_BYTES, 9);
        // Leading slots stay zero, so {0x01, 0x02} becomes seven zeros followed by 01 02. An input
        // longer than nine bytes gives a negative offset, and arraycopy then throws.
        System.arraycopy(bytes, 0, padded, padded.length - bytes.length, bytes.length);
        return padded;
    }

    public static void logInfo(String tag, String message) {
        if (logLevel < 2) {
            return;
        }
        // The field is read once so that the null check and the call use the same sink even if
        // another thread changes it in between.
        LogSink logSink = BleLog.logSink;
        if (logSink != null) {
            logSink.log(2, tag, message, null);
            return;
        }
        Logger2.info(tag, message);
    }

    public static void logError(String message, Exception exception) {
        if (logLevel < 1) {
            return;
        }
        LogSink logSink = BleLog.logSink;
        if (logSink != null) {
            logSink.log(1, "BleManager", message, exception);
            return;
        }
        Logger2.error("BleManager", message, exception);
    }

    public static void logWarn(String tag, String message) {
        if (logLevel < 1) {
            return;
        }
        LogSink logSink = BleLog.logSink;
        if (logSink != null) {
            logSink.log(1, tag, message, null);
            return;
        }
        Logger2.warn(tag, message);
    }
}
