package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent extends HiltBaseFragment {

    public final AppComponentImpl singletonImpl;
    public final Provider factoryProvider;
    public final ActivityRetainedComponent selfRef;

    public ActivityRetainedComponent(AppComponentImpl singletonImpl) {
        this.selfRef = this;
        this.singletonImpl = singletonImpl;
        // One lifecycle is created per retained component and is reached only through
        // factoryProvider.
        this.factoryProvider = DoubleCheck.provider(new ActivityRetainedComponentFactory());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(singletonImpl, this);
    }

    /**
     * Hilt clears this lifecycle when the activity's retained view model store is cleared.
     */
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) factoryProvider.get();
    }
}
