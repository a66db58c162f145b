/*
 * Gives CancelAccountActivity its Hilt wiring. One ActivityComponentManager is built lazily per
 * instance and shared by componentManager, generatedComponent and the saved-state lookup in
 * onCreate, while ViewModel creation goes through Hilt's activity factory. The constructor
 * registers a context-available listener, which androidx calls from ComponentActivity.onCreate, so
 * it runs inside super.onCreate. inject does its work on its first call only, and onDestroy clears
 * the holder that onCreate fetched.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_CancelAccountActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so a thread that sees it non-null without holding the lock also sees the manager
     * fully built.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Plain boolean, not synchronized; it only stops repeated calls to inject on the same instance
     * from repeating the lookup.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // Double-checked locking: the first test avoids the lock once the field is set, and the
        // second stops two threads that both saw null from creating two managers.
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
        return activityComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the BaseActivity factory as its fallback delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // CancelAccountComponent.
            CancelAccountComponent component = (CancelAccountComponent) generatedComponent();
            CancelAccountActivity activity = (CancelAccountActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_CancelAccountActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 4));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies only when the application implements dagger.hilt.internal.GeneratedComponentManager; the holder is stored even when a()
        // is false, which onDestroy relies on.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clear runs only after super.onDestroy has finished.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
