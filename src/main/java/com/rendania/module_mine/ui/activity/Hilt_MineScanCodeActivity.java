/*
 * Hooks Hilt dependency injection into a BaseActivity subclass without a view of its own. The
 * constructor registers a listener so that injection happens once a Context exists, and injection
 * runs at most once per instance. The component manager behind every injection lookup is created
 * lazily and shared, and the default ViewModel factory is routed through Hilt while keeping the
 * superclass factory as its base.
 */
package com.rendania.module_mine.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MineScanCodeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends
    BaseActivity<VB, VM> implements GeneratedComponentManager {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays true after the first inject(), so any later call does nothing.
   */
  private boolean injected = false;

  public Hilt_MineScanCodeActivity() {
    super();
    _initHiltInternal();

  }

  private void _initHiltInternal(){
    // Defers injection until the activity has a Context, since the component cannot be reached
    // earlier.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        inject();
      }
    });

  }

  public GeneratedComponentManager componentManagerOwner() {
    return componentManager();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two racing threads from each creating a
      // manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ActivityComponent component = (ActivityComponent) generatedComponent();
      MineScanCodeActivity activity = (MineScanCodeActivity) this;
      component.injectMembers();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
