/*
 * Hooks Hilt injection into a BaseFragment subclass; inject accepts only TransFragmentZeroMeeting.
 * On attach, the host context is wrapped once in a component-aware ContextWrapper. inject then
 * fills the subclass's members from the lazily built fragment component, at most once per
 * instance. getContext, the layout inflater and the default ViewModel factory all hand out
 * Hilt-aware objects, so views and ViewModels reach that same component.
 */
package co.rendania.module_translate.ui.fragment;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TransFragmentZeroMeeting<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in obtainComponentManager sees a manager fully published
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set together with the wrapper, from the Hilt flag read off the host context; getContext uses
     * it to decide whether to return null before attach.
     */
    private boolean disableGetContextFix;
    /**
     * Stays true after the first inject, since both onAttach overloads call inject and both may
     * run for one attach.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return this.obtainComponentManager();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // An existing wrapper must lead back to this same activity; attaching to another one makes
        // checkState throw IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        ContextWrapper wrapper = this.componentContext;
        if (wrapper == null) {
            // Uses super.getContext because this class's getContext calls back into this method.
            wrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = wrapper;
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.obtainComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Not attached yet: report no context unless the get-context fix is disabled
        if (!this.disableGetContextFix && super.getContext() == null) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is raised before the injector runs, so a reentrant call during injection
            // skips the work.
            this.injected = true;
            ((TransFragmentZeroMeeting_GeneratedInjector)this.generatedComponent()).injectTransFragmentZeroMeeting((TransFragmentZeroMeeting)this);
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a component wrapper so views inflated for this fragment can
        // reach its component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager obtainComponentManager() {
        // Lazily create the component manager once, guarded by componentManagerLock
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The second check inside the lock keeps two threads that both saw null from
                    // building two managers.
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
