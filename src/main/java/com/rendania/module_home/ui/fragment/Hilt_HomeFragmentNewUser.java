package com.rendania.module_home.ui.fragment;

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
 * Only HomeFragmentNewUser may extend this. inject casts this to it, so any other subclass fails
 * on first attach.
 */
public abstract class Hilt_HomeFragmentNewUser<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements ComponentHolder {
    private volatile j_2 componentManager;
    private final Object componentManagerLock;
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected;

    public Hilt_HomeFragmentNewUser() {
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    public ComponentHolder componentManager() {
        return this.fragmentComponentManager();
    }

    /**
     * Double-checked locking. The volatile field lets other threads skip the lock once the single
     * manager exists.
     */
    public final j_2 fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    /**
     * Runs once. The wrapper and the flag are both taken from the first host context.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new l_2(super.getContext(), this);
            disableGetContextFix = CompatUtils.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set when the wrapper is built.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet. Reattaching to a different
        // activity fails here.
        CheckUtils.checkState(componentContext == null || j_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the compat flag keeps the wrapper returned.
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
        // Both onAttach overloads call this, and the flag limits injection to one run.
        if (!injected) {
            injected = true;
            DeviceHeaderW4Component component = (DeviceHeaderW4Component) generatedComponent();
            HomeFragmentNewUser homeFragmentNewUser = (HomeFragmentNewUser) this;

        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see the wrapper context.
        return layoutInflater.cloneInContext(new l_2(layoutInflater, this));
    }
}
