/*
 * Gives DeviceW4Fragment its Hilt wiring: on attach it wraps the host context, lazily builds a
 * FragmentComponentManager and runs injection once. getContext and onGetLayoutInflater hand out
 * the wrapped context, so lookups and views made through them see the fragment's component, and
 * the default ViewModel factory is routed through Hilt. The component manager is built under a
 * lock, while the context wrapper and the injected flag are plain fields set on attach.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_DeviceW4Fragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {

  private ContextWrapper componentContext;
  /**
   * Volatile so that the unlocked first read in getComponentManager sees a fully published
   * manager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean disableGetContextFix;
  private boolean injected = false;

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override  // androidx.fragment.app.Fragment
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initComponentContext();
    this.inject();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked: once the manager is set, the fast path skips the lock, and the second check
    // inside the lock stops two threads from each creating a manager.
    if(componentManager == null) {
      Object object = componentManagerLock;
      synchronized(object) {
        if(componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override  // androidx.fragment.app.Fragment
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching is allowed only to the same activity the existing wrapper came from; a
    // different activity fails this check with the given message.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentContext();
    this.inject();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initComponentContext() {
    if(componentContext == null) {
      Context context = super.getContext();
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  @Override  // androidx.fragment.app.Fragment
  public Context getContext() {
    // Returns null whenever Fragment's own getContext() is null, unless initComponentContext has
    // set disableGetContextFix; that flag stays false until the first initComponentContext call.
    if(super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    this.initComponentContext();
    return componentContext;
  }

  @Override  // androidx.fragment.app.Fragment
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes injection run once, even though both onAttach overloads call it.
    if(!injected) {
      injected = true;
      DeviceW4Component component = (DeviceW4Component)this.generatedComponent();
      DeviceW4Fragment fragment = (DeviceW4Fragment)this;
      // Nothing to inject; only checks that the component is present.
      component.getClass();
    }
  }

  @Override  // androidx.fragment.app.Fragment
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
