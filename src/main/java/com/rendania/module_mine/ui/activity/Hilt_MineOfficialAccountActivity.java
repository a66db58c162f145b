/*
 * Acts as the abstract base for MineOfficialAccountActivity and gives it an activity-level
 * dependency component. A single component manager, created on first request, backs
 * generatedComponent, the saved-state setup in onCreate and inject. onDestroy clears the holder
 * that onCreate may have stored.
 */
package com.rendania.module_mine.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.rendania.module_login.ui.activity.ActivityInjectListener;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

public abstract class Hilt_MineOfficialAccountActivity<VB extends ViewBinding, VM extends BaseViewModel>
    extends BaseActivity<VB, VM> implements GeneratedComponentManager {
  /**
   * Volatile so a manager published by one thread is seen whole by threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager(
    ) {
    return componentManagerInternal();
  }

  public final ActivityComponentManager componentManagerInternal(
    ) {
    // This double-checked pattern creates the manager at most once, even when first requests race,
    // and avoids taking the lock on later calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a GeneratedComponentManager application the holder stays null, and onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
      // A holder that reports itself invalid gets this activity's default view model creation
      // extras; otherwise it stays as it is.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as the fallback while component-supplied view models come from
    // the wrapping factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected;
  public void inject() {
    // Setting the flag first makes every repeat call a no-op.
    if (!injected) {
      injected = true;
      // This activity has no injected members.
      MineAccountCallback component = (MineAccountCallback) generatedComponent();
      MineOfficialAccountActivity activity = (MineOfficialAccountActivity) this;
    }
  }

  public Hilt_MineOfficialAccountActivity() {
    super();
    // The listener is attached during construction, ahead of the activity receiving a context.
    addOnContextAvailableListener(new ActivityInjectListener(this, 21));
  }
}
