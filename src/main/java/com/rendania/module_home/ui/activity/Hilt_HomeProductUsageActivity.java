/*
 * Gives HomeProductUsageActivity a BaseActivity base wired to Dagger Hilt. A single
 * ActivityComponentManager, created lazily on first use, backs generatedComponent(), the ViewModel
 * factory and the SavedStateHandleHolder. The constructor registers an ActivityInjectListener,
 * onCreate hands the holder its creation extras and onDestroy clears it. inject() runs once,
 * checks the component types and gives the activity a new ProductUsageAdapter.
 */
package com.rendania.module_home.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.ActivityInjectListener;
import com.rendania.module_home.ui.adapter.ProductUsageAdapter;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ActivityComponent;

public abstract class Hilt_HomeProductUsageActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
    /**
     * Written once under componentManagerLock and read without the lock; volatile makes the
     * finished manager visible to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    public Hilt_HomeProductUsageActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ActivityInjectListener(this, 13));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips the lock after the first call, and the
        // recheck inside the lock stops two threads that both saw null from storing two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The holder is assigned inside the condition. When the application is not a
        // GeneratedComponentManager it stays null, and onDestroy then skips it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Runs only when isInvalid() is true, giving the holder the activity's default
            // ViewModel creation extras.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public void inject() {
        // Every call after the first returns here without touching the component.
        if (this.injected) {
            return;
        }
        this.injected = true;
        HomeActivityHookD homeActivityHookD = (HomeActivityHookD) generatedComponent();
        // Throws ClassCastException for any subclass other than HomeProductUsageActivity.
        HomeProductUsageActivity homeProductUsageActivity = (HomeProductUsageActivity) this;
        ((ActivityComponent) homeActivityHookD).getClass();
        // Each activity instance gets its own adapter, built here rather than taken from the
        // component.
        homeProductUsageActivity.mProductUsageAdapter = new ProductUsageAdapter();
    }
}
