/*
 * Phantom reference to a Closeable that is also a node in the ReferenceCleaner's doubly linked
 * list. Clean unlinks the node and runs cleanupTask only if the node was still linked, so a second
 * call does nothing.
 */
package util.cleaner;

import java.io.Closeable;
import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;

public final class CleanupRef extends PhantomReference {
    public final ReferenceCleaner cleaner;
    public final Runnable cleanupTask;
    public CleanupRef next;
    public CleanupRef prev;

    public CleanupRef(ReferenceCleaner monitor,
                      Closeable referent, ReferenceQueue queue, Runnable cleanupTask) {
        super(referent, queue);
        this.cleaner = monitor;
        this.cleanupTask = cleanupTask;
    }

    public void clean() {
        ReferenceCleaner owner = cleaner;
        boolean isNotEmpty = false;
        /* 取消双向链 */
        synchronized(owner) {
            synchronized(cleaner.queue) {
                if (this == cleaner.head) {
                    cleaner.head = next;
                    isNotEmpty = true;
                }
                if (prev != null) {
                    prev.next = next;
                }
                if (next != null) {
                    next.prev = prev;
                }
                // A node that was head or had a neighbour counts as linked; once its links are
                // cleared, a later call finds none.
                boolean isEmpty = prev == null && next == null;
                isNotEmpty = isNotEmpty | !isEmpty;
                next = null;
                prev = null;
            }
        }

        /* 执行清理 */
        if (isNotEmpty) {
            cleanupTask.run();
        }
    }
}
