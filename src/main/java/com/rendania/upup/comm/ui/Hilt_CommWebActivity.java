/*
 * Base activity that connects CommWebActivity to Hilt dependency injection, on top of
 * BaseWebActivity. The constructor registers a context-available listener that calls inject().
 * inject() obtains the activity component from a lazily built ActivityComponentManager and injects
 * the activity a single time. After super.onCreate, the SavedStateHandleHolder is set up,
 * ViewModels are created through Hilt's factory, and onDestroy clears the holder.
 */
package com.rendania.upup.comm.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseWebActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CommWebActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseWebActivity<VB, VM> implements GeneratedComponentManager {
    /**
     * Built lazily by activityComponentManager. It is volatile so that a non-null read always sees
     * a completely constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps inject() from running the injector more than once per activity.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public final ActivityComponentManager activityComponentManager() {
        // Double-checked locking. The unlocked check avoids synchronizing after creation, and the
        // locked check stops two racing threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_CommWebActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // ComponentActivity dispatches this from its onCreate, so injection is done before
        // anything that runs after super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_CommWebActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Left null when the application is not a GeneratedComponentManager, and onDestroy then skips
        // clearing it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = this.activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // When the holder reports itself invalid, it receives the activity's default ViewModel
            // creation extras.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Overridable hook for supplying the manager. activityComponentManager invokes it at most
     * once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override 
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override 
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is used for ViewModels, with the inherited factory handed in as
        // the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set first. Because of the cast, only a CommWebActivity can be injected,
            // and other subclasses get a ClassCastException.
            this.injected = true;
            ((CommWebActivity_GeneratedInjector) generatedComponent()).injectCommWebActivity((CommWebActivity) this);
        }
    }

    @CallSuper
    @Override 
    public void onCreate(@Nullable Bundle bundle) {
        // The superclass call comes first because it fires inject() through the context listener,
        // and the holder lookup then depends on the component manager.
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Read into a local so the null check and clear() use the same reference.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
