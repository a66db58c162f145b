/*
 * Wires dependency injection into TranslateActivityZeroPlay through a Hilt
 * ActivityComponentManager. The constructor registers a context-available listener, so inject runs
 * when the activity first gets a context, which happens within super.onCreate. onCreate then
 * attaches the saved-state holder, and onDestroy clears it. One lazily built component manager is
 * shared by generatedComponent, componentManager and the saved-state setup. The default ViewModel
 * factory is wrapped so Hilt can supply ViewModels.
 */
package co.rendania.module_translate.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

/** Generated base class for Hilt hooks */
public abstract class Hilt_TranslateActivityZeroPlay<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Volatile so the unlocked null check in lazyComponentManager sees a manager fully published by
   * another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that repeated context-available callbacks inject at most once per instance.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  /**
   * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
   * check inside the lock stops two threads from each building one.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      Object obj = this.componentManagerLock;
      synchronized (obj) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The casts assume this instance is a TranslateActivityZeroPlay and the component implements its
   * injector interface; otherwise a ClassCastException is thrown.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TranslateActivityZeroPlay_GeneratedInjector) this.generatedComponent()).injectTranslateActivityZeroPlay((TranslateActivityZeroPlay) this);
    }
  }

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // If the application does not implement dagger.hilt.internal.GeneratedComponentManager, savedStateHandleHolder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      dagger.hilt.android.internal.managers.SavedStateHandleHolder stateHolder = this.lazyComponentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = stateHolder;
      // Only a holder that reports itself invalid receives the default ViewModel creation extras;
      // a valid holder keeps what it already has.
      if (stateHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public Hilt_TranslateActivityZeroPlay() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, which is where the context-available listener, and so inject, has
    // already fired.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lookups that use the default factory get the wrapper that DefaultViewModelFactories builds around the
    // superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
