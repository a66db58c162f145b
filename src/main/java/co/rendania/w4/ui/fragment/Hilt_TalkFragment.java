/*
 * Base class that links a talk fragment to Dagger Hilt's fragment component. On attach,
 * ensureComponentContext wraps the host context once and inject then runs, acting only on the
 * first call. getContext and onGetLayoutInflater return contexts bound to this fragment rather
 * than the raw host context. The component manager is created lazily under a double-checked lock.
 */
package co.rendania.w4.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.v.BaseFrameFragment;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_TalkFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFrameFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;

    /**
     * Captured alongside the wrapper. When true, getContext keeps returning the wrapper after the
     * host context has become null.
     */
    private boolean disableGetContextFix;

    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Fast path without the lock once the manager is set; the recheck inside the lock prevents
        // two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes on a first attach or on a repeat attach to the same activity. Attaching to a
        // different activity fails, because the stored wrapper still refers to the first one.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }


    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: while detached, super.getContext() is null. If the flag is false the result is
        // null; if it is true the previously built wrapper comes back.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext(){
        if (componentContext == null) {
            // Only the first call builds the wrapper; every later call keeps it, which is what
            // onAttach(Activity) relies on.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Flag set up front so that repeat attaches skip the component cast.
            injected = true;
            TalkFragmentComponent injector = (TalkFragmentComponent) this.generatedComponent();
            TalkFragment talkFragment = (TalkFragment) this;
            injector.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a fragment-bound wrapper means views inflated here see this fragment's
        // context, not the host's bare one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
