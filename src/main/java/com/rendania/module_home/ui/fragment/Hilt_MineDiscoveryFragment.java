/*
 * Lets a fragment base class take part in Hilt injection. On attach, either overload wraps the
 * host context in a fragment-bound context and then runs inject once. inject obtains the component
 * and casts it, and this fragment to MineDiscoveryFragment. The component manager comes from a
 * lazily built, double-checked singleton per instance. The wrapper also backs getContext and
 * inflater cloning, and ViewModel creation uses the Hilt fragment factory.
 */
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

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_MineDiscoveryFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile, because fragmentComponentManager reads it outside the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private ContextWrapper componentContext;
    /**
     * Zero until the wrapper is built; getContext reads it to choose between null and the wrapper.
     */
    private boolean disableGetContextFix;
    /**
     * Makes inject idempotent across both onAttach overloads.
     */
    private boolean injected;

    public Hilt_MineDiscoveryFragment() {
        componentManagerLock = new Object();
        injected = false;
    }

    public GeneratedComponentManager componentManager() {
        return this.fragmentComponentManager();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Must run before ensureComponentContext, which builds the wrapper from
        // super.getContext().
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // The outer check keeps the common path lock-free, and the inner check under the lock
        // guarantees a single manager even with concurrent first calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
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
        // A reattach is accepted only when the earlier wrapper resolves to this same activity.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    /**
     * Called only from fragmentComponentManager, inside the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper and reads the flag, so the flag reflects the
        // context seen at first attach.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A null host context returns null unless the flag is set; then the stored wrapper is
        // returned, or built if absent.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before the component lookup so injection is not attempted twice even if a cast
            // fails.
            injected = true;
            MineDiscoveryComponent component = (MineDiscoveryComponent) this.generatedComponent();
            MineDiscoveryFragment fragment = (MineDiscoveryFragment) this;

        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the superclass inflater's settings but swaps in a fragment-bound context
        // for inflated views.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
