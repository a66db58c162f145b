package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ActivityRetainedComponentFactory implements Provider {
    /**
     * Every call returns a new RetainedLifecycleImpl, and nothing is kept.
     */
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
