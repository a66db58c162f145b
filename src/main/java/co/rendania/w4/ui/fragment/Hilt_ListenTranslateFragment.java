/*
 * Base class that joins a translate fragment to Dagger Hilt's fragment component. Either onAttach
 * overload builds the wrapped context once through ensureComponentContext, then calls inject,
 * which acts once per instance. getContext and onGetLayoutInflater hand out contexts tied to this
 * fragment instead of the bare host context. The component manager is created lazily behind
 * double-checked locking.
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

public abstract class Hilt_ListenTranslateFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFrameFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is made. When true, getContext returns the
     * stored wrapper even once the host context is gone.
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
        // The unlocked check skips the lock once the manager exists, and the locked check keeps
        // racing threads from creating two.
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
        // The wrapper from the first attach keeps pointing at that activity. Reattaching to the
        // same activity passes, but reattaching to another one fails this check.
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
        // For example, while detached, super.getContext() is null. With the flag false this
        // returns null; with it true the earlier wrapper is returned.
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
            // Built only once, so later attaches reuse the first wrapper; this is why
            // onAttach(Activity) checks that the activity is unchanged.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            // Set before the component is fetched, so a second onAttach does not repeat the cast.
            injected = true;
            ListenTranslateFragmentComponent injector = (ListenTranslateFragmentComponent) this.generatedComponent();
            ListenTranslateFragment listenTranslateFragment = (ListenTranslateFragment) this;
            injector.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated through it see a context wrapped for this fragment rather
        // than the host's own.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
