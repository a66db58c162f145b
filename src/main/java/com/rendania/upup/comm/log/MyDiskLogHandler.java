/*
 * Appends log lines to the file from LogUtil on a dedicated background thread. Each Message sent
 * to this Handler carries a String, which handleMessage strips of "TmkLog-" and writes with a time
 * stamp. All writes happen in handleMessage on that single looper thread, which is why one Date
 * and one formatter are reused.
 */
package com.rendania.upup.comm.log;

import app.log.Logger2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDiskLogHandler extends Handler {
    private final Date logCurrentDate = new Date();
    private final File logFile = LogUtil.INSTANCE.getLogFile();
    private final BufferedWriter writer;
    private final SimpleDateFormat formatter;

    public MyDiskLogHandler(int numberOfLogs) throws IOException {
        this(getDefaultLooperThread(), numberOfLogs);
    }


    private MyDiskLogHandler(HandlerThread thread, int maxFileSizeInKb) throws IOException {
        super(thread.getLooper());
        // Opens in append mode so earlier lines stay; logFile is already set here because field
        // initializers run before the constructor body.
        writer = new BufferedWriter(new FileWriter(logFile, true));
        formatter = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    }

    private static HandlerThread getDefaultLooperThread() {
        HandlerThread handlerThread = new HandlerThread("AndroidFileLogger");
        handlerThread.start();
        return handlerThread;
    }

    /**
     * 记录本地日志
     */
    private void writeLog(String message) throws IOException {
        logCurrentDate.setTime(System.currentTimeMillis());
        final String timestamp = formatter.format(logCurrentDate);
        writer.write(timestamp + " " + message + '\n');
        writer.flush();
    }


    @Override
    public void handleMessage(@NonNull Message msg) {
        // Example: "TmkLog-net ok" handled at 14:03:05.120 is written as "14:03:05.120 net ok";
        // obj must be a non-null String.
        String content = (String) msg.obj;
        content = content.replace("TmkLog-", "");
        try {
            writeLog(content);
        } catch (IOException e) {
            // The failure is logged and not rethrown, so the handler thread keeps handling later
            // messages.
            Logger2.error("MyDiskLogHandler", "Log write failed", e);
        }
    }
}
