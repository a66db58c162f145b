/*
 * Receives BleLog output, with level 2 for info and level 1 for warnings and errors.
 */
package app.ble3;

public interface LogSink {
    void log(int level, String tag, String message, Exception exception);
}
