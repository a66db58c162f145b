/*
 * Hilt base for ModeW4PlusFragment: it lazily builds one FragmentComponentManager, wraps the
 * fragment's context and layout inflater so lookups go through that component, and injects the
 * fragment once when it attaches. getContext, onAttach and onGetLayoutInflater all share
 * componentContext, which is built at most once.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ModeW4PlusFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseNewBleModeFragment<VB, VM> implements GeneratedComponentManager {
  /**
   * Guards the one-time creation of componentManager across threads.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Wrapper around the host context, made lazily and then reused by getContext and onAttach.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, when componentContext is first built, and decides whether getContext may return
   * null before attach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so the unlocked null check in fragmentComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Keeps inject idempotent when both onAttach overloads or repeated attaches call it.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return this.fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Double-checked locking: the fast path skips the lock once set, and the second check stops two
   * threads from each creating a manager.
   */
  public final FragmentComponentManager fragmentComponentManager() {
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

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when an earlier attach built the wrapper for a different activity, since the cached
    // componentContext would then point at the wrong host.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // The wrapper is built before inject, and a single attach may go through both overloads; the
    // injected flag keeps the inject call to one time.
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a Hilt wrapper so views inflated for this fragment resolve through
    // its component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // With a null host context and the flag false, returns null instead of building a wrapper from
    // a null context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix =  dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Casts the component to ModeW4PlusFragment_GeneratedInjector; the flag is set before the call,
   * so a second call never injects again.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((ModeW4PlusFragment_GeneratedInjector) generatedComponent()).injectModeW4PlusFragment(((ModeW4PlusFragment) this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can build view models for this fragment.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
