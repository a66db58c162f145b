/*
 * Connects a BaseActivity subclass to Hilt. One ActivityComponentManager is built per instance on
 * first use and supplies the component, and default ViewModel creation goes through Hilt's
 * activity factory. An ActivityInjectListener is registered at construction; onCreate takes the
 * SavedStateHandleHolder from the manager, and onDestroy clears it. inject() acts only on its
 * first call and needs the component to be a LoginCodeComponent and this instance to be a
 * LoginActivitySetPwd.
 */
package com.rendania.module_login.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.ActivityInjectListener;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


public abstract class Hilt_LoginActivitySetPwd<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    public final ActivityComponentManager componentManager_2() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so that two threads racing past the outer check create
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable; it is called at most once per instance as long as it returns non-null.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    public Hilt_LoginActivitySetPwd() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 29));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the application implements GeneratedComponentManager, which leaves
        // savedStateHandleHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = componentManager_2().getSavedStateHandleHolder();
            // Only an invalid holder receives this activity's default creation extras; a valid one
            // is left unchanged.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels come from the component; any other ViewModel falls back to the wrapped
        // superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // Set before the casts, so if one of them throws, later calls still skip the body.
            this.injected = true;
            // A null component passes the cast, but getClass() then throws NullPointerException.
            LoginCodeComponent component = (LoginCodeComponent) generatedComponent();
            LoginActivitySetPwd pwd = (LoginActivitySetPwd) this;
            component.getClass();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped its branch; clearing happens after super.onDestroy.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
