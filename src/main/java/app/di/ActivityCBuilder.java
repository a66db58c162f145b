/*
 * Hilt calls activity() and then build(); the component it gets is wired only from the application
 * and retained components given to the constructor.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the component of one activity from the retained component Hilt keeps for it.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponentImpl singletonImpl;
    public final ActivityRetainedComponent retainedImpl;

    public ActivityCBuilder(AppComponentImpl singletonImpl, ActivityRetainedComponent retainedImpl) {
        this.singletonImpl = singletonImpl;
        this.retainedImpl = retainedImpl;
    }

    @Override
    public final ActivityCBuilder activity(Activity activity) {
        // The Activity is dropped, not stored; returning this keeps the builder's chained calls
        // working.
        return this;
    }

    @Override
    public final ActivityComponent build() {
        return new ActivityComponent(singletonImpl, retainedImpl);
    }
}
