package app.di;

import app.di.internal.DependencyProvider;
import app.di.internal.Providers;

public final class ActivityRetainedComponent extends HiltBaseFragment {

    public final AppComponentImpl singletonImpl;
    public final DependencyProvider factoryProvider;
    public final ActivityRetainedComponent selfRef;

    public ActivityRetainedComponent(AppComponentImpl singletonImpl) {
        this.selfRef = this;
        this.singletonImpl = singletonImpl;
        // One factory is created per retained component and is reached only through
        // factoryProvider.
        this.factoryProvider = Providers.provider(new ActivityRetainedComponentFactory());
    }
}
