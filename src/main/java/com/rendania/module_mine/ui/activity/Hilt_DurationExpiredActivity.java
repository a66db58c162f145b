/*
 * Hilt base class for DurationExpiredActivity that owns a lazily created ActivityComponentManager.
 * componentManager, generatedComponent and the saved-state logic in onCreate all go through
 * activityComponentManager, so they share one manager per activity. The constructor adds an
 * ActivityInjectListener before any context exists, and inject runs its body once. ViewModels come
 * from Hilt's activity factory, and onDestroy releases the holder that onCreate stored.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_DurationExpiredActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * A private lock object, so outside code that synchronizes on the activity cannot block
     * manager creation.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    /**
     * Final, so subclasses can change how the manager is made through createComponentManager but
     * not the once-only locking.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the manager and builds it first if this is the first call.
        return activityComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // The cast fails with ClassCastException unless the component implements
            // DurationExpiredComponent.
            DurationExpiredComponent component = (DurationExpiredComponent) generatedComponent();
            DurationExpiredActivity activity = (DurationExpiredActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_DurationExpiredActivity() {
        super();
        // Registered in the constructor so the listener is in place before androidx makes the
        // context available.
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 6));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the && short-circuits, so activityComponentManager is not
        // touched here unless the application implements dagger.hilt.internal.GeneratedComponentManager.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local once; the clear runs only after the base activity's own onDestroy.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
