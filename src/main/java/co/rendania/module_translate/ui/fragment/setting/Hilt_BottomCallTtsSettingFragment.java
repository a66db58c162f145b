/*
 * Adds Hilt injection to a BottomSettingFragment subclass that must be a
 * BottomCallTtsSettingFragment, since inject() casts this to that type. On attach it wraps the
 * base context once, then gets the component from a lazily created FragmentComponentManager and
 * injects the fragment through BottomCallTtsSettingFragment_GeneratedInjector, at most once per
 * instance. getContext and onGetLayoutInflater hand out contexts wrapped around this fragment. The
 * default ViewModel factory is routed through Hilt's fragment factory. The manager field is
 * volatile and lock-guarded, while the other fields are set from lifecycle callbacks.
 */
package co.rendania.module_translate.ui.fragment.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.module_translate.ui.fragment.base.BottomSettingFragment;


import dagger.hilt.android.internal.managers.FragmentComponentManager;



public abstract class Hilt_BottomCallTtsSettingFragment<T extends ViewBinding> extends BottomSettingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Built on the first initializeComponentContext call and never cleared by this class; null
     * before the first attach.
     */
    private ContextWrapper componentContext;

    /**
     * Defaults to false, so before attach getContext returns null; when true, getContext falls
     * through to the wrapper even after the base context has gone null.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }


    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void inject() {
        // The flag makes repeated onAttach calls inject only once; it is set before the injector
        // runs, so a failure there still leaves it true.
        if (!injected) {
            injected = true;

            BottomCallTtsSettingFragment_GeneratedInjector generatedInjector = ((BottomCallTtsSettingFragment_GeneratedInjector) generatedComponent());
            BottomCallTtsSettingFragment fragment = (BottomCallTtsSettingFragment) this;
            generatedInjector.injectBottomCallTtsSettingFragment(fragment);

        }
    }

    @Override
    @CallSuper

    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        // Injection runs after super.onAttach and the context wrapper are in place, so the
        // fragment is attached when its component is requested.
        inject();

    }

    @Override
    @CallSuper
    @MainThread

    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // A wrapper from an earlier attach must belong to this same activity; otherwise checkState
        // throws with the message below.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();

    }

    // Wraps the base context once and reads whether the getContext fix is disabled.
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper tied to this fragment, so inflation for its
        // views goes through that context rather than the plain activity one.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null and the flag is false, so null is
        // returned instead of the stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory so ViewModels requested by
        // this fragment can be built through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
