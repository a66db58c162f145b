/*
 * Hilt support base for HomeActivityPermission. A lazily built, thread-shared
 * ActivityComponentManager provides generatedComponent; getDefaultViewModelProviderFactory wraps
 * the inherited factory with Hilt's; onCreate may store a SavedStateHandleHolder, which onDestroy
 * clears. inject checks once that the component is a HomeActivityHookA and that this is a
 * HomeActivityPermission, and the constructor registers an ActivityInjectListener.
 */
package com.rendania.module_home.ui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.ActivityInjectListener;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeActivityPermission<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
    /**
     * volatile so the lock-free null check in getComponentManager never observes a partly
     * constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * If two threads call this first at the same time, both may enter the outer branch, but the
     * locked recheck lets only the first create the manager; the second returns the same instance.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory becomes the fallback argument to Hilt's getActivityFactory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public void inject() {
        // Because injected is set before the casts, an exception on the first call still leaves
        // later calls doing nothing.
        if (!this.injected) {
            this.injected = true;
            // A non-HomeActivityHookA component throws ClassCastException; the getClass call on
            // the component throws NullPointerException when it is null.
            HomeActivityHookA component = (HomeActivityHookA) generatedComponent();
            HomeActivityPermission permission = (HomeActivityPermission) this;
            component.getClass();
        }
    }

    public Hilt_HomeActivityPermission() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 9));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // If the Application is not a GeneratedComponentManager, the right side never runs and the
        // field stays null. An invalid holder gets the default ViewModel creation extras.
        if ((application instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check matches the case where onCreate assigned nothing.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
