/*
 * Hilt wiring base for MineAboutActivity. activityComponentManager lazily creates the one
 * ActivityComponentManager that componentManager, generatedComponent and onCreate all use. The
 * constructor registers an ActivityInjectListener, which androidx calls from
 * ComponentActivity.onCreate, so it fires inside super.onCreate before the holder logic. inject
 * performs its lookup once, ViewModels come from Hilt's factory, and onDestroy clears the stored
 * saved-state holder.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_MineAboutActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Published through the volatile write, so the unlocked null check sees either null or a
     * complete manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Once set, every later inject call returns at once without touching the component.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // Double-checked locking: only threads that see null take the lock, and the inner test
        // stops a second creation.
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
     * The only creation point, reached under the lock while the field is null; subclasses may
     * override it.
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
        // Hilt's activity factory wraps the BaseActivity factory, which stays the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement MineAboutComponent.
            MineAboutComponent component = (MineAboutComponent) generatedComponent();
            MineAboutActivity activity = (MineAboutActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_MineAboutActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 10));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first; extras are attached only when the application is a dagger.hilt.internal.GeneratedComponentManager and
        // the holder's a() is true.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Copied to a local, then cleared only when onCreate stored one, after super.onDestroy.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
