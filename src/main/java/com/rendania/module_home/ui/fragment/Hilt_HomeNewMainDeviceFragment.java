/*
 * Supplies Hilt setup for HomeNewMainDeviceFragment: attaching wraps the host context, builds a
 * FragmentComponentManager on first use and injects the homeUseCase field once. getContext returns
 * the wrapped context and the layout inflater is cloned with it, while ViewModels get Hilt's
 * fragment factory wrapped around the default one.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_HomeNewMainDeviceFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {

  private ContextWrapper componentContext;
  /**
   * Volatile for the unlocked null check in getComponentManager.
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
    // Checked both outside and inside the lock, so at most one manager is created per fragment and
    // later calls avoid locking.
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
    // Fails if the fragment is attached again to a different activity than the one behind
    // componentContext; a first attach always passes.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentContext();
    this.inject();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initComponentContext() {
    // Runs once per instance; later attaches reuse both the wrapper and the getContext flag read
    // here.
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
    // With no host context this returns null, unless disableGetContextFix was set to true when the
    // wrapper was created.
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
    if(!injected) {
      // Set before the lookup, so a second onAttach never repeats injection.
      injected = true;
      // The generated component is cast on to FragmentComponent, and homeUseCase comes from its
      // singleton graph through get(); the subclass field stays unset until this has run during
      // attach.
      HomeNewMainDeviceComponent component = (HomeNewMainDeviceComponent)this.generatedComponent();
      ((HomeNewMainDeviceFragment)this).homeUseCase = (HomeUseCase)((FragmentComponent)component).singletonImpl.homeUseCase.get();
    }
  }

  @Override  // androidx.fragment.app.Fragment
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
