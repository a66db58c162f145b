/*
 * Base for named thread pools. Subclasses choose the executor type, while this class holds the
 * executor, its queue and its thread factory. It also rebuilds the executor when work arrives
 * after a shutdown.
 */
package app.thread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class ManagedThreadPool {
    public ThreadPoolExecutor executor;
    public final int poolSize;
    public LinkedBlockingQueue queue = new LinkedBlockingQueue();
    public final NamedThreadFactory threadFactory;

    public ManagedThreadPool(int poolSize, String name, int priority) {
        FallbackRejectionHandler fallbackRejectionHandler = new FallbackRejectionHandler(this);
        this.poolSize = poolSize;
        // poolSize and threadFactory must be set before createExecutor, because subclass
        // implementations read both while building the executor.
        this.threadFactory = new NamedThreadFactory(name, priority);
        this.executor = createExecutor();
        this.executor.setRejectedExecutionHandler(fallbackRejectionHandler);
    }

    public abstract ThreadPoolExecutor createExecutor();

    // recreates the executor if it was shut down
    public final void execute(Runnable runnable) {
        if (!isRunning()) {
            // An executor rebuilt here reuses the current queue and gets no fallback rejection
            // handler, unlike the one made in the constructor.
            this.executor = createExecutor();
        }
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        if (threadPoolExecutor != null) {
            threadPoolExecutor.execute(runnable);
        }
    }

    public final boolean isRunning() {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        return (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) ? false : true;
    }
}
