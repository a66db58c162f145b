/*
 * Abstract base activity that ties a BaseActivity subclass to Hilt. It lazily builds one
 * ActivityComponentManager per instance, exposes that manager's component, supplies Hilt's
 * view-model factory and manages a SavedStateHandleHolder over the lifecycle. The constructor
 * registers a context-available listener, and inject() runs its body once thanks to the injected
 * flag. The holder obtained in onCreate is cleared in onDestroy.
 */
package com.rendania.module_mine.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

public abstract class Hilt_W4MineBuyDetailActivity<VB extends ViewBinding,VM extends BaseViewModel> extends BaseActivity<VB,VM> implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * This field is volatile so the double-checked creation below publishes a fully built manager to
   * other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set on the first inject() call so repeat calls skip the body.
   */
  private boolean injected = false;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_W4MineBuyDetailActivity() {
    super();
    this.addOnContextAvailableListener(new com.rendania.module_login.ui.activity.ActivityInjectListener(this,27));
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return this.getComponentManager();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    // The unlocked read avoids locking once the manager exists, and the re-check inside the lock
    // stops a racing thread from building a second one.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
          if (this.componentManager == null) {
            //创建 Component管理器
            this.componentManager = this.createComponentManager();
          }
      }
    }
    return this.componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Only the component and activity types are checked; nothing is injected.
      MineMarker2 component = (MineMarker2) generatedComponent();
      W4MineBuyDetailActivity activity = (W4MineBuyDetailActivity) this;
      // Throws NullPointerException if generatedComponent() returned null.
      component.getClass();
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The saved-state holder is set up only when the Application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise the
    // field stays null.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();

      // Extras are set only on an invalid holder; a valid one keeps what it already has.
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The field is null-checked because onCreate leaves it unset when the Application is not a
    // component manager.
    dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

}
