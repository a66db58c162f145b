package com.rendania.module_login.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ft.sdk.garble.bean.CompatUtils;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseFragment;

import component.ComponentHolder;

import dagger.hilt.android.internal.managers.j_2;
import dagger.hilt.android.internal.managers.l_2;

import app.di.viewmodel.d;

import util.CheckUtils;

/**
 * Only HomeFragment may extend this. inject casts this to it and casts the component to
 * LoginFragmentMarker.
 */
public abstract class Hilt_HomeFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements ComponentHolder {
    private volatile j_2 componentManager;
    private final Object componentManagerLock;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected;

    public Hilt_HomeFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    public ComponentHolder componentManager() {
        return fragmentComponentManager();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    /**
     * Double-checked locking. The volatile read avoids the lock once the one manager exists.
     */
    public final j_2 fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // There is no wrapper on first attach, so it passes. Attaching to a different activity
        // later fails.
        CheckUtils.checkState(componentContext == null || j_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    /**
     * Set once from the first host context. The flag and the wrapper never change afterwards.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new l_2(super.getContext(), this);
            disableGetContextFix = CompatUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the compat flag keeps the wrapper in use.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.b(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set first, so whichever onAttach overload runs second skips injection.
        if (!injected) {
            injected = true;
            LoginFragmentMarker loginFragmentMarker = (LoginFragmentMarker) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;

        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get the wrapper context.
        return inflater.cloneInContext(new l_2(inflater, this));
    }
}
