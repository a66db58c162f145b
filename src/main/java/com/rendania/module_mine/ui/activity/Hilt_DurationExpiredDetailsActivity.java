/*
 * Provides Hilt wiring for DurationExpiredDetailsActivity. A single ActivityComponentManager is
 * made on demand with double-checked locking and serves componentManager, generatedComponent and
 * the saved-state holder lookup. The constructor attaches an ActivityInjectListener that runs when
 * the context becomes available, and inject performs its lookup once. ViewModel creation goes
 * through Hilt's factory, and the holder fetched in onCreate is cleared in onDestroy.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_DurationExpiredDetailsActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Null until the first activityComponentManager call; volatile so unlocked readers see a
     * completely constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Once true it stays true, making inject a no-op on every later call.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        if (componentManager == null) {
            // Entered only while the field looks null; the re-check inside handles a thread that
            // lost the race.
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
            // A ClassCastException here means the component is not a
            // DurationExpiredDetailsComponent.
            DurationExpiredDetailsComponent component = (DurationExpiredDetailsComponent) generatedComponent();
            DurationExpiredDetailsActivity activity = (DurationExpiredDetailsActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_DurationExpiredDetailsActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 7));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the holder when the application implements GeneratedComponentManager, then sets
        // creation extras only if the holder reports isInvalid().
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager && (savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Skipped when onCreate never stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
