/*
 * Both onAttach overloads run initializeComponentContext and then inject, in that order, and
 * inject gets its injector from generatedComponent through a FragmentComponentManager that is
 * built on first use. Each of these is set at most once and then kept for the whole life of the
 * instance: the context wrapper, the context-fix flag, the manager and the injected flag. Later
 * attaches and getContext reuse them rather than rebuilding them.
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
import co.rendania.module_translate.ui.fragment.base.BaseModeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of ModeSubMSeriesFragment: it gets the fragment's component on first attach, wraps the fragment's
 * context, and hands view models out through the graph. inject() casts this to ModeSubMSeriesFragment, so only
 * that class may extend it.
 */
public abstract class Hilt_ModeSubMSeriesFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseModeFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Null until the first attach and never cleared here, so it is still set after a detach.
   */
  private ContextWrapper componentContext;

  /**
   * When true, getContext keeps returning the wrapper while the fragment has no host context.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // With an activity host, super.onAttach(context) already calls onAttach(Activity), so these
    // two calls usually find their work done.
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment attached again to another activity would keep a wrapper of the old one.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Reads super.getContext(), because this class's getContext calls back into this method.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach the flag is still false, so a missing host context gives null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapper that carries this fragment, not the bare host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second check under the lock means concurrent first callers build one manager between
      // them.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is raised before injecting, so repeated attaches inject once. The casts need the
      // component and this instance to be of the named types.
      injected = true;
      ((ModeSubMSeriesFragment_GeneratedInjector) generatedComponent()).injectModeSubMSeriesFragment((ModeSubMSeriesFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory, given the superclass factory to fall back on.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
