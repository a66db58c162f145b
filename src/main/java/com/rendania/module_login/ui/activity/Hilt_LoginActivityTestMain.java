/*
 * Base activity that ties its subclass to Hilt. It lazily creates a single
 * ActivityComponentManager and exposes that manager's component. It also routes default ViewModel
 * creation through Hilt's activity factory. The constructor registers an ActivityInjectListener
 * with index 0, which calls inject once a context is available. onCreate fetches the
 * SavedStateHandleHolder, and onDestroy clears it.
 */
package com.rendania.module_login.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginActivityTestMain<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in componentManagerImpl publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set by the first inject call, so any later call does nothing.
   */
  private boolean injected = false;

  /**
   * Stays null unless onCreate fetched it, which is why onDestroy checks for null before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  public GeneratedComponentManager componentManager() {
    return componentManagerImpl();
  }

  /**
   * Double-checked locking. The unlocked null test skips the lock once the manager exists, and the
   * second test inside the lock stops two threads that both saw null from each creating a manager.
   */
  public final ActivityComponentManager componentManagerImpl() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable factory for the manager; through componentManagerImpl it runs at most once per
   * activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerImpl().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component has no members to inject; the casts only check the component and activity types.
      LoginActivityTestMainComponent component = (LoginActivityTestMainComponent) generatedComponent();
      LoginActivityTestMain activity = (LoginActivityTestMain) this;
    }
  }

  public Hilt_LoginActivityTestMain() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Index 0 makes ActivityInjectListener cast this activity back to Hilt_LoginActivityTestMain
    // and call its inject.
    addOnContextAvailableListener(new ActivityInjectListener(this, 0));
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is fetched only when the application is a GeneratedComponentManager; otherwise it stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerImpl().getSavedStateHandleHolder();
      // A holder that reports itself invalid is given this activity's default ViewModel creation
      // extras.
      if (savedStateHandleHolder.isInvalid())  {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
