/*
 * Supplies ManagedThreadPool with a ThreadPoolExecutor that has poolSize core threads and at most
 * 128 threads. Idle extra threads are kept 5 seconds, and tasks wait on the shared unbounded
 * queue.
 */
package app.thread;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivityProvider extends ManagedThreadPool {
    @Override // app.thread.ManagedThreadPool
    public final ThreadPoolExecutor createExecutor() {
        return new ThreadPoolExecutor(this.poolSize, 128, 5, TimeUnit.SECONDS, this.queue, this.threadFactory);
    }

    public BaseActivityProvider(int poolSize, String name, int priority) {
        super(poolSize, name, priority);
    }
}
