/*
 * Integrates a login-module fragment base class with Hilt. Attaching wraps the host context, then
 * calls inject, which runs once per instance. The component manager is built lazily under a lock
 * and provides generatedComponent, which inject casts to LoginFragmentMarker. getContext returns
 * the wrapper, or null when detached with the flag off. The inflater and ViewModel factory are
 * both wrapped for this fragment.
 */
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

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_HomeFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile for safe publication from the double-checked creation in fragmentComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private ContextWrapper componentContext;
    /**
     * Defaults to false, so before the first attach getContext returns null when the host context
     * is absent.
     */
    private boolean disableGetContextFix;
    /**
     * Prevents the second onAttach overload from injecting again during one attach.
     */
    private boolean injected;

    public Hilt_HomeFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Superclass first: the wrapper and flag below both depend on super.getContext().
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Uses a double-checked null test: lock only while the manager is missing, then recheck so
        // concurrent callers share one instance.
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
        // Passes on a first attach; on a later one, the wrapper's activity must be identical to
        // this activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureComponentContext() {
        // Lazily set once, and the same wrapper is reused for every later getContext call.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If super.getContext() is null and the flag is false the result is null; otherwise the
        // wrapper is ensured and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates ViewModel creation to Hilt, keeping the superclass factory as its base.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Marked before the component is fetched, so a failure below is not retried on a later
            // attach.
            injected = true;
            LoginFragmentMarker loginFragmentMarker = (LoginFragmentMarker) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;

        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapping this fragment instead of the bare inflater
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
