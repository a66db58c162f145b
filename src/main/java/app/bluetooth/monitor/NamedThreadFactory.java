/*
 * Creates threads whose wrapping and naming depend on the kind fixed at construction: kinds 0 and
 * 1 give fixed names, and kind 1 also wraps the task in PriorityRunnable. Any other kind gets a
 * name with a counter suffix taken by getAndIncrement.
 */
package app.bluetooth.monitor;

import com.tencent.bugly.proguard.ak;

import app.concurrent.PriorityRunnable;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(runnable, "FTMetricsMTR");
            case 1:
                return new Thread(new PriorityRunnable(runnable, 0), "glide-active-resources");
            default:
                Thread thread = new Thread(runnable);
                thread.setName("BuglyThread-" + ak.d().getAndIncrement());
                return thread;
        }
    }
}
