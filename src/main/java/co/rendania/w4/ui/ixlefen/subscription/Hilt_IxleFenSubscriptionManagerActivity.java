/*
 * Gives IxleFenSubscriptionManagerActivity the same Hilt setup as the paywall base: a lazily
 * created ActivityComponentManager behind double-checked locking, a one-shot inject that casts the
 * component, a wrapped default view-model factory, and a SavedStateHandleHolder set in onCreate
 * and cleared in onDestroy. The constructor registers an ActivityInjectListener with index 5
 * instead of 4.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;


import co.rendania.app.ui.activity.ActivityInjectListener;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for IxleFenSubscriptionManagerActivity. It has the same lazy component manager, factory
 * wrapping and holder handling as the paywall base.
 */
public abstract class Hilt_IxleFenSubscriptionManagerActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB,VM> implements GeneratedComponentManager {
  /**
   * Volatile so that a manager published by one thread inside the lock is seen as fully built by
   * threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Once true, inject returns without touching the component again.
   */
  private boolean injected = false;

  /**
   * Exposes the lazily created manager through the general interface; it is the same instance that
   * componentManagerImpl returns.
   */
  public GeneratedComponentManager componentManager() {
    return componentManagerImpl();
  }

  /**
   * Only componentManagerImpl calls this, under the lock and while the field is null; override it
   * to substitute the manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The first check avoids locking on every call, and the second, inside the synchronized block,
   * keeps a race from creating two managers.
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

  public Hilt_IxleFenSubscriptionManagerActivity() {
    // Registered before any context exists, so the listener is already attached when the context
    // becomes available.
    addOnContextAvailableListener(new ActivityInjectListener(this, 5));
  }

  @Override
  public final Object generatedComponent() {
    // Creates the manager on first call if needed, so this is usable before onCreate runs.
    return componentManagerImpl().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories, which receives it alongside the
    // activity rather than it being discarded.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    // The component has no members to inject; only the type checks remain.
    IxleFenSubscriptionManagerComponent component = (IxleFenSubscriptionManagerComponent) generatedComponent();
    IxleFenSubscriptionManagerActivity activity = (IxleFenSubscriptionManagerActivity) this;
    component.getClass();
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only set when the application implements GeneratedComponentManager; otherwise it stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerImpl().getSavedStateHandleHolder();
      // Only an invalid holder receives the default creation extras; a holder that is already
      // valid keeps its state.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when the Application is not a GeneratedComponentManager, because onCreate then never
    // assigned the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
