/*
 * Adds Hilt injection to a fragment base class and supplies the home use case to
 * HomeMainDeviceFragment. Both onAttach overloads wrap the host context and then call inject.
 * inject takes the singleton's homeUseCase provider through the component and sets it on the
 * subclass field, once per instance. The component manager is created lazily under a lock.
 * getContext, the layout inflater and the default ViewModel factory all pass through wrappers
 * bound to this fragment.
 */
package com.rendania.module_home.ui.fragment;

import app.di.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_home.HomeUseCase;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_HomeMainDeviceFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Read without the lock on the fast path; volatile ensures a reader sees the fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    private ContextWrapper componentContext;
    /**
     * False until the first ensureComponentContext, which reads it from the host context.
     */
    private boolean disableGetContextFix;
    /**
     * Once true, further attach callbacks skip injection, so the homeUseCase field is assigned
     * only once.
     */
    private boolean injected;

    public Hilt_HomeMainDeviceFragment() {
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
        // The first check avoids locking after creation, and the check inside the lock stops a
        // second manager being built when two threads race.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureComponentContext() {
        // Both fields are set together on the first call only and are never reset afterwards.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass call comes first because ensureComponentContext reads super.getContext().
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when a wrapper from an earlier attach resolves to a different activity than the
        // one passed in; a first attach (wrapper still null) always passes.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: detached with the flag false gives null; detached with the flag true still
        // returns the wrapper from the earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built around the superclass default.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // Flag first, so an error while resolving the use case does not allow a retry on the
            // next attach.
            injected = true;
            // The component object is cast to both HomeFragmentHookA and FragmentComponent, so the
            // same instance must implement both types for injection to succeed.
            HomeFragmentHookA homeFragmentHookA = (HomeFragmentHookA) generatedComponent();
            ((HomeMainDeviceFragment) this).homeUseCase = (HomeUseCase) ((FragmentComponent) homeFragmentHookA).singletonImpl.homeUseCase.get();
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a context wrapping this fragment, so views created from it
        // resolve dependencies against the fragment.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
