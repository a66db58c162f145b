/*
 * The only per-build input kept is the saved-state handle. The view-model lifecycle is accepted
 * and ignored, and build joins the handle with the two parent components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * HiltViewModelFactory hands it the SavedStateHandle of the view model being created, then builds
 * the per-view-model graph that ViewModelSwitchProvider reads it from.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponentImpl singletonImpl;
    public final ActivityRetainedComponent retainedImpl;
    /**
     * Null until savedStateHandle() runs; build passes whatever is held at that moment, null
     * included.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(AppComponentImpl singletonImpl, ActivityRetainedComponent retainedImpl) {
        this.singletonImpl = singletonImpl;
        this.retainedImpl = retainedImpl;
    }

    @Override
    public final ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public final ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public final ViewModelComponentImpl build() {
        // Each build makes a new component, but the handle stays in the builder, so a second build
        // without a new savedStateHandle() call reuses the previous handle.
        return new ViewModelComponentImpl(singletonImpl, retainedImpl, savedStateHandle);
    }
}
