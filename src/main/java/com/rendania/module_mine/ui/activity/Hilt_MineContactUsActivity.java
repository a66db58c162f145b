/*
 * Wires MineContactUsActivity into Hilt. A double-checked, lazily created ActivityComponentManager
 * provides the activity component, and inject() casts it to MineEventListener once per instance.
 * The constructor adds an ActivityInjectListener, and view models without their own factory are
 * built through Hilt's DefaultViewModelFactories. A SavedStateHandleHolder is taken from the
 * manager in onCreate and cleared in onDestroy.
 */
package com.rendania.module_mine.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_login.ui.activity.ActivityInjectListener;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MineContactUsActivity<VB extends ViewBinding,VM extends BaseViewModel> extends BaseActivity<VB,VM> implements GeneratedComponentManager {
  /**
   * Volatile, so a non-null value read without the lock always refers to a completely built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      // The second null check under the lock means racing first callers still store a single
      // manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() { return new ActivityComponentManager(this); }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public Hilt_MineContactUsActivity() {
    super();
    // Registered during construction, before onCreate makes the context available; the listener is
    // given this activity and the value 14.
    addOnContextAvailableListener(new ActivityInjectListener(this, 14));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (injected) { return; }
    injected = true;
    // ClassCastException results here if the component lacks MineEventListener, or if this
    // instance is not a MineContactUsActivity.
    MineEventListener component = (MineEventListener) (generatedComponent());
    MineContactUsActivity activity = (MineContactUsActivity) this;
    component.getClass();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs only when the application is a GeneratedComponentManager; otherwise the holder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras; a valid one keeps what it
      // already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
