/*
 * Executor that runs every command on the main thread by posting it to a Handler bound to the main
 * looper. The mode value is stored, but each mode builds the same handler and posts the same way.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final Handler handler;

    public final int mode;

    public MainThreadExecutor(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                handler = new Handler(Looper.getMainLooper());
                return;
            case 1:
                handler = new Handler(Looper.getMainLooper());
                return;
            default:
                handler = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                // post only queues the command, so it runs later even when execute is called on
                // the main thread.
                handler.post(command);
                return;
            case 1:
                handler.post(command);
                return;
            default:
                handler.post(command);
        }
    }
}
