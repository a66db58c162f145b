/*
 * Lazily created singleton pool named FTDBScheduleLock, backed by a scheduled executor with one
 * core thread at priority 5.
 */
package app.thread;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class ThreadPoolHolder extends ManagedThreadPool {
    public static ThreadPoolHolder instance;

    public static ThreadPoolHolder getInstance() {
        ThreadPoolHolder threadPoolHolder;
        synchronized (ThreadPoolHolder.class) {
            if (instance == null) {
                instance = new ThreadPoolHolder(1, "FTDBScheduleLock", 5);
            }
            threadPoolHolder = instance;
        }
        return threadPoolHolder;
    }

    @Override // app.thread.ManagedThreadPool
    public final ThreadPoolExecutor createExecutor() {
        // The scheduled executor keeps its own delay queue, so it ignores the inherited queue
        // field, even after the rejection handler replaces that field.
        return new ScheduledThreadPoolExecutor(this.poolSize, this.threadFactory);
    }

    public ThreadPoolHolder(int poolSize, String name, int priority) {
        super(poolSize, name, priority);
    }
}
