/*
 * Shared registry that keeps every registered CleanupRef in a doubly linked list starting at head,
 * tied to one ReferenceQueue. Register wraps a Closeable and a task in a CleanupRef and pushes it
 * at the head. The first add starts a CleanerThread given this cleaner.
 */
package util.cleaner;

import java.io.Closeable;
import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ReferenceCleaner {
    public static final ReferenceCleaner INSTANCE = new ReferenceCleaner();
    public final ReferenceQueue queue = new ReferenceQueue();
    public CleanupRef head; /* 双向链表 */
    public CleanerThread cleanerThread;

    /* 双向链表存储 */
    public synchronized void add(CleanupRef ref) {
        synchronized (queue) {
            // New nodes go in front, so the list runs from newest to oldest.
            if (this.head == null) {
                this.head = ref;
            } else {
                ref.next = this.head;
                this.head.prev = ref;
                this.head = ref;
            }
            /* 开启监听 */
            if (cleanerThread == null) {
                Logger.getLogger(ReferenceCleaner.class.getName()).log(Level.FINE, "Starting CleanerThread");
                cleanerThread = new CleanerThread(this);
                cleanerThread.start();
            }
        }
    }

    /* 注册 */
    public synchronized CleanupRef register(Closeable closeable, Runnable runnable) {
        CleanupRef ref = new CleanupRef(this, closeable, this.queue, runnable);
        this.add(ref);
        return ref;
    }
}
