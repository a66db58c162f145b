/*
 * Builds a dependency-injection context for a fragment base class. Each onAttach overload wraps
 * the host context, then calls inject, whose body runs only once per instance. A lazily created,
 * lock-guarded component manager backs generatedComponent. getContext and onGetLayoutInflater
 * return wrappers tied to this fragment, and the default ViewModel factory is routed through Hilt.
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



public abstract class Hilt_HomeFragmentNewUser<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private ContextWrapper componentContext;
    /**
     * Stays false until ensureComponentContext first runs, so getContext behaves as if the flag is
     * off before that.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject so that repeated attach callbacks inject only once.
     */
    private boolean injected;

    public Hilt_HomeFragmentNewUser() {
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return this.fragmentComponentManager();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the unlocked null test skips the lock once the manager exists,
        // and the second test stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook that fragmentComponentManager calls at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureComponentContext() {
        // Built only once, so later calls keep the first wrapper even if super.getContext()
        // changes afterwards.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass runs first so that super.getContext() is set before the wrapper is built
        // from it.
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, the activity found through it must be this exact instance;
        // attaching again to another activity fails the check.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, this returns null like a detached fragment;
        // with the flag true, the first wrapper is returned, or built if none exists yet.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that this fragment's ViewModels can be created through
        // Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Set before the component is fetched, so an exception from the cast below still
            // leaves the fragment marked as injected.
            injected = true;
            DeviceHeaderW4Component component = (DeviceHeaderW4Component) generatedComponent();
            HomeFragmentNewUser homeFragmentNewUser = (HomeFragmentNewUser) this;

        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context that wraps both the inflater and this fragment, so
        // inflated views can reach the fragment and not only the activity.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
