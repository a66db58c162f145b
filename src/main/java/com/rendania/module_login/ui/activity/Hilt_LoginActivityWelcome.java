/*
 * Hilt base activity for LoginActivityWelcome. It keeps one lazily built ActivityComponentManager
 * and serves ViewModel factories through Hilt. Injection runs once, when its
 * ActivityInjectListener with index 1 fires after the context becomes available. onCreate and
 * onDestroy fetch and then clear the SavedStateHandleHolder.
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

public abstract class Hilt_LoginActivityWelcome<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
  /**
   * Volatile so a manager assigned inside the lock is seen fully built by threads that read it
   * without locking.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that only the first call does the work.
   */
  private boolean injected = false;

  /**
   * Null until onCreate assigns it; the null check in onDestroy covers an activity whose
   * application is not a GeneratedComponentManager.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  public GeneratedComponentManager componentManager() {
    return componentManagerImpl();
  }

  /**
   * The outer check avoids locking on every call after creation. The inner check, made under the
   * lock, ensures that only one manager is ever assigned.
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
   * Overridable; componentManagerImpl calls it at most once for each activity.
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
    // The factory from the superclass becomes the fallback that Hilt's activity factory delegates
    // to.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // The component has no members to inject; the casts only check the component and activity types.
      LoginActivityWelcomeComponent component = (LoginActivityWelcomeComponent) generatedComponent();
      LoginActivityWelcome welcome = (LoginActivityWelcome) this;
    }
  }

  public Hilt_LoginActivityWelcome() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Index 1 tells ActivityInjectListener to cast this activity to Hilt_LoginActivityWelcome
    // before calling inject.
    addOnContextAvailableListener(new ActivityInjectListener(this, 1));
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a GeneratedComponentManager application, the holder is never fetched and stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerImpl().getSavedStateHandleHolder();
      // If the holder is invalid, it receives the activity's default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid())  {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  public void onDestroy() {
    // The holder is cleared only after the superclass has finished its own destroy work.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
