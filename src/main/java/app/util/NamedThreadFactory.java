/*
 * Thread factory that gives each thread a name made of a per-factory prefix and a running count.
 * The static poolNumber numbers factories from 1, and the AtomicLong value this class extends
 * counts threads within one factory from 0.
 */
package app.util;

import app.text.StringFormatter;

import app.concurrent.NamedThread;
import app.concurrent.ThreadErrorHandler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory
        extends AtomicLong
        implements ThreadFactory {

    private static final long serialVersionUID = -9209200509960368598L;

    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(String prefix) {
        this.namePrefix = StringFormatter.newBuilderWith(prefix, "-pool-").append(poolNumber.getAndIncrement()).append("-thread-").toString();
        this.priority = Thread.NORM_PRIORITY;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new NamedThread(r, namePrefix + getAndIncrement(), 2);
        // Threads are non-daemon, so they keep the process alive until they finish.
        t.setDaemon(false);
        t.setUncaughtExceptionHandler(new ThreadErrorHandler(2));
        t.setPriority(priority);
        return t;
    }
}
