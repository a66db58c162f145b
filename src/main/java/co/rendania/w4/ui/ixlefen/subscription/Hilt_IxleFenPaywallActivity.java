/*
 * Gives IxleFenPaywallActivity its Hilt plumbing: a lazily created ActivityComponentManager, a
 * one-shot inject step, a view-model factory passed through DefaultViewModelFactories, and a
 * SavedStateHandleHolder that is set in onCreate and cleared in onDestroy. generatedComponent,
 * componentManager and onCreate all reach the manager through componentManagerImpl, so whichever
 * runs first creates it.
 */
package co.rendania.w4.ui.ixlefen.subscription;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;


import co.rendania.app.ui.activity.ActivityInjectListener;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for IxleFenPaywallActivity. It lazily owns one ActivityComponentManager and wraps the
 * default view-model factory.
 */
public abstract class Hilt_IxleFenPaywallActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB,VM> implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in componentManagerImpl never hands another thread
   * a reference to a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes inject one-shot: after the first call, later calls return at once.
   */
  private boolean injected = false;

  /**
   * Returns the same lazily created manager as componentManagerImpl, typed as the general
   * interface.
   */
  public GeneratedComponentManager componentManager() {
    return componentManagerImpl();
  }

  /**
   * Called from componentManagerImpl only while the field is still null and the lock is held; a
   * subclass can override it to supply a different manager.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking. The outer check skips the lock once the manager exists, and the inner
   * check stops two racing threads from each creating one.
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

  public Hilt_IxleFenPaywallActivity() {
    // Added in the constructor, so the listener is in place before onCreate makes the context
    // available.
    addOnContextAvailableListener(new ActivityInjectListener(this, 4));
  }

  @Override
  public final Object generatedComponent() {
    // Works before onCreate as well, because the manager is created on demand here.
    return componentManagerImpl().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to DefaultViewModelFactories instead of discarding it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (injected) {
      return;
    }
    injected = true;
    // The component has no members to inject; only the type checks remain.
    IxleFenPaywallComponent component = (IxleFenPaywallComponent) generatedComponent();
    IxleFenPaywallActivity activity = (IxleFenPaywallActivity) this;
    component.getClass();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holder is only set when the application implements GeneratedComponentManager; otherwise the field
    // stays null and onDestroy skips the reset.
    if (getApplication() instanceof GeneratedComponentManager) {
      // An invalid holder is given the activity's default view-model creation extras; a valid
      // holder is left as it is.
      savedStateHandleHolder = componentManagerImpl().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Clearing on destroy releases what the holder kept for this activity instance.
      savedStateHandleHolder.clear();
    }
  }
}
