/*
 * Holds disposables in a hash set and disposes them together. A volatile disposed flag is checked
 * before and inside synchronized(this), so the already-disposed case skips the lock. dispose
 * detaches the set under the lock and then disposes each entry outside it, so entry callbacks run
 * without holding the monitor. After that, remove returns false. A failing entry does not stop the
 * others. A single failure is rethrown as an Error or RuntimeException, or wrapped in
 * RuntimeException otherwise. Several failures are thrown together as one CompositeException.
 */
package app.disposables;

import com.bumptech.glide.c;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.schedulers.ScheduledRunnable;
import io.reactivex.internal.util.f;

import java.util.ArrayList;
import java.util.List;

public final class DisposableSet implements Disposable, containers.Unsubscribable {
    public f resources;
    public volatile boolean disposed;
    @Override
    public final void dispose() {
        if (disposed) return;
        f resources;
        synchronized (this) {
            if (disposed) return;
            disposed = true;
            resources = this.resources;
            this.resources = null;
        }
        if (resources != null) {
            List<Throwable> list = null;
            // Empty slots are null and fail the instanceof test, so only stored Disposable entries
            // are called.
            for (Object entry : (Object[]) resources.d) {
                if (entry instanceof Disposable) {
                    try {
                        ((Disposable) entry).dispose();
                    } catch (Throwable t) {
                        c.H(t);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(t);
                    }
                }
            }
            if (list != null) {
                if (list.size() == 1) {
                    Throwable t1 = list.get(0);
                    io.reactivex.internal.util.a_2 exceptionHelper = io.reactivex.internal.util.b_2.a;
                    if (t1 instanceof Error) {
                        throw (Error) t1;
                    }
                    if (t1 instanceof RuntimeException) {
                        throw (RuntimeException) t1;
                    }
                    throw new RuntimeException(t1);
                }
                throw new CompositeException(list);
            }
        }
    }

    // Finds the entry by linear probing in the open-addressed set and removes it without disposing it.
    public final boolean remove(ScheduledRunnable disposable) {
        if (disposed) return false;
        synchronized (this) {
            if (disposed) return false;
            f innerSet = this.resources;
            if (innerSet == null) {
                return false;
            }
            Object[] array = (Object[]) innerSet.d;
            int mask = innerSet.a;
            // Multiplies the hash by a constant and folds its high 16 bits into the low ones, then
            // masks the result to a slot. Probing wraps through the mask until the entry or a null
            // slot is reached.
            int g = (disposable.hashCode() * -1640531527);
            int i = (g ^ (g >>> 16)) & mask;
            for (; ; i = (i + 1) & mask) {
                Object o = array[i];
                if (o == null) {
                    return false;
                }
                if (o.equals(disposable)) {
                    innerSet.c(i, mask, array);
                    return true;
                }
            }
        }
    }
}
