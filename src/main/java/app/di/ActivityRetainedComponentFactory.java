package app.di;

import app.di.internal.DependencyProvider;
import app.di.viewmodel.ViewModelComponentBuilder;

public final class ActivityRetainedComponentFactory implements DependencyProvider {
    /**
     * Every call returns a new ViewModelComponentBuilder, and nothing is kept.
     */
    @Override
    public final Object get() {
        return new ViewModelComponentBuilder();
    }
}
