/*
 * Hilt base for a BLE mode fragment: on attach it wraps the host context and injects fields
 * through a FragmentComponentManager built lazily under a lock. getContext() hands out the wrapped
 * context, inflaters are cloned onto a wrapped context, and the default ViewModel factory is
 * replaced by Hilt's fragment factory.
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

import co.rendania.module_translate.ui.fragment.base.BaseNewBleModeFragment;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base that injects ModeIxleFenFragment on first attach. Because inject() casts this, only
 * ModeIxleFenFragment may extend it.
 */
public abstract class Hilt_ModeIxleFenFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseNewBleModeFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Wrapper around the host context, built once and kept; getContext() returns it while attached.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation in getOrCreateComponentManager publishes a fully built
   * manager to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting so repeated onAttach calls, from either overload, never inject twice.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager(
      ) {
    return getOrCreateComponentManager();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getOrCreateComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // A first attach has no wrapper and passes; a later one must come from the same activity the
    // wrapper was built for.
    dagger.hilt.internal.Preconditions.checkState(wrappedActivity == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once with the wrapper; getContext uses it to choose whether a detached fragment
      // reports null.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean disableGetContextFix;

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getOrCreateComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached with the flag off: returns null as a plain fragment would, rather than the kept
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt ViewModels are built with their dependencies and others
    // fall back to it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
              super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ModeIxleFenFragment_GeneratedInjector) generatedComponent()).injectModeIxleFenFragment((ModeIxleFenFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a Hilt context tied to the fragment, so they can
    // reach its component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));}
}
