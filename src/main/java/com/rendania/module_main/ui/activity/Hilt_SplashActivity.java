/*
 * Wires SplashActivity into Hilt the same way as the main-tab base. A single
 * ActivityComponentManager, made on first use, serves generatedComponent() and onCreate. A
 * listener added in the constructor fires when the context becomes available. inject() does its
 * work only on the first call, and the saved-state holder taken in onCreate is cleared in
 * onDestroy.
 */
package com.rendania.module_main.ui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_login.ui.activity.ActivityInjectListener;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Abstract base that gives SplashActivity its own lazily created component manager, plus a
 * view-model factory and creation extras that pass through DefaultViewModelFactories.
 */
public abstract class Hilt_SplashActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Read outside the lock by the fast path; volatile ensures a thread sees the manager only after
   * it is fully built.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_SplashActivity() {
    super();
    // Registering here, before any lifecycle callback, means the listener cannot miss the moment
    // the context arrives.
    addOnContextAvailableListener(new ActivityInjectListener(this,3));
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return componentManagerImpl();
  }

  /**
   * Overridable factory for the manager; componentManagerImpl invokes it no more than once per
   * activity.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerImpl() {
    // The first null test avoids locking on every call; the test repeated under the lock keeps
    // racing threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerImpl().generatedComponent();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories receives the superclass factory and returns the one the activity
    // exposes.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Setting the flag first makes every later call a no-op, including one after a failed first
    // attempt.
    if (!injected) {
      injected = true;
      // The component declares no members to inject; the casts only check the types.
      SplashActivityComponent component = (SplashActivityComponent) this.generatedComponent();
      SplashActivity activity = (SplashActivity) this;
      component.getClass();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application applicationContext = getApplication();
    boolean isComponentHolder = applicationContext instanceof dagger.hilt.internal.GeneratedComponentManager;
    // Only an application that is a dagger.hilt.internal.GeneratedComponentManager gets a holder. Otherwise the field stays null, which
    // onDestroy checks.
    if (isComponentHolder) {
      SavedStateHandleHolder savedStateHandleHolder2 = this.componentManagerImpl().getSavedStateHandleHolder();
      this.savedStateHandleHolder = savedStateHandleHolder2;
      // When the holder reports itself invalid it lacks creation extras, so this activity's
      // default ones are stored in it.
      if (savedStateHandleHolder2.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
