package utils;

import android.app.Application;
import android.util.Log;

/**
 * The AI chat's handler of uncaught exceptions: logs the crash, then hands it on to the handler
 * that was in place before.
 */
public final class ChatErrorHandler implements Thread.UncaughtExceptionHandler {
    public static ChatErrorHandler instance;
    public Application application;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("ChatErrorHandler", "uncaught in " + t.getName() + " (" + application + ")", e);
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
