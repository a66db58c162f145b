/*
 * Base activity adding Hilt wiring for DurationPayActivity. It creates one
 * ActivityComponentManager lazily under a private lock and routes componentManager,
 * generatedComponent and the holder lookup through it. An ActivityInjectListener is added as a
 * context-available listener in the constructor, inject runs its body only on the first call, and
 * ViewModels are built via Hilt's activity factory. The saved-state holder taken in onCreate is
 * cleared in onDestroy.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_DurationPayActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, pairing with the synchronized block so a manager published by one thread is seen
     * complete by all others.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Not volatile or locked; it keeps inject to one run per instance.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // Unlocked read first for speed; the locked re-check keeps creation to a single manager
        // when two threads arrive together.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // A component of another type makes this cast throw ClassCastException.
            DurationPayComponent component = (DurationPayComponent) generatedComponent();
            DurationPayActivity activity = (DurationPayActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_DurationPayActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 9));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The assignment inside the condition keeps the holder for onDestroy, and extras are set
        // only when isInvalid() is true.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate never assigned the holder; only a stored holder is cleared, after
        // super.onDestroy.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
