/*
 * Closes a component on the main thread. It sets the closed flag first, then inspects the listener
 * collection. If any listener remains, close throws what SignalHelpers.nullCheckedCastException
 * builds, and the flag stays set.
 */
package app.di.viewmodel;

import co.rendania.w4.signal.SignalHelpers;

import threads.ThreadChecks;

import java.io.Closeable;
import java.util.Iterator;

public final class ResourceCloser implements Closeable {
    public ResourceCloser(LoginActivityForgetComponent source) {
        this.source = source;
    }

    @Override
    public final void close() {

        var source = this.source;

        ThreadChecks.ensureMainThread();
        source.closed = true;

        Iterator iterator = source.listeners.iterator();
        if (iterator.hasNext()) {
            throw SignalHelpers.nullCheckedCastException(iterator);
        }
    }

    public final LoginActivityForgetComponent source;
}
