/*
 * Logs each refused task. If the owner's executor is missing or shut down, it rebuilds that
 * executor with a fresh queue, then resubmits the task to the owner's current executor.
 */
package app.thread;

import app.log.LogUtil2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class FallbackRejectionHandler implements RejectedExecutionHandler {
    public final ManagedThreadPool owner;

    public FallbackRejectionHandler(ManagedThreadPool managedThreadPool) {
        this.owner = managedThreadPool;
    }

    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        LogUtil2.e("[FT-SDK]BaseThreadPool", "Exceeded ThreadPoolExecutor pool size");
        synchronized (this) {
            ManagedThreadPool managedThreadPool = this.owner;
            if (managedThreadPool.executor == null || managedThreadPool.executor.isShutdown()) {
                // The queue is replaced before createExecutor runs because the new executor is
                // built around the owner's queue field.
                managedThreadPool.queue = new LinkedBlockingQueue();
                ManagedThreadPool pool = this.owner;
                pool.executor = pool.createExecutor();
                // Core threads of the rebuilt executor may time out when idle, and no rejection
                // handler is attached to it here.
                this.owner.executor.allowCoreThreadTimeOut(true);
            }
        }
        // When a running executor already exists, the task goes straight back to that same executor.
        this.owner.executor.execute(runnable);
    }
}
