/*
 * Hilt base for DurationCostDetailActivity. Its single ActivityComponentManager is created on
 * first use under a lock and then reused by generatedComponent, componentManager and onCreate.
 * Construction registers an ActivityInjectListener as a context-available listener, so it is
 * attached before onCreate runs. getDefaultViewModelProviderFactory hands ViewModel creation to
 * Hilt, and the saved-state holder taken in onCreate is cleared in onDestroy.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_DurationCostDetailActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Written once under componentManagerLock and read without it; volatile makes that unlocked
     * read see the finished object.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set to true before the lookup, so if the cast below throws, later calls still skip the body.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // The fast path returns the existing manager without locking; only the first callers
        // contend for componentManagerLock.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook, invoked only under the lock and only while the field is still null.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // A component of any other type makes this cast throw ClassCastException.
            DurationCostDetailComponent component = (DurationCostDetailComponent) generatedComponent();
            DurationCostDetailActivity activity = (DurationCostDetailActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_DurationCostDetailActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 5));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned inside the condition, and creation extras are read and set only
        // if isInvalid() then returns true.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Stays null when the application is not a dagger.hilt.internal.GeneratedComponentManager, since onCreate then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
