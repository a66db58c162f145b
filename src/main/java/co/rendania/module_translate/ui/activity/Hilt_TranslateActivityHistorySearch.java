/*
 * Connects TranslateActivityHistorySearch to Hilt, extending BaseActivity so the concrete activity
 * inherits injection without wiring it itself. Construction registers a context-available callback
 * that triggers inject(). inject() resolves the activity component through a component manager
 * built once under a lock. The saved-state holder is bound in onCreate and its extras are released
 * in onDestroy. getDefaultViewModelProviderFactory routes ViewModel lookups through Hilt.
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
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * inject() casts this to TranslateActivityHistorySearch, so any other subclass fails at injection
 * time with ClassCastException.
 */
public abstract class Hilt_TranslateActivityHistorySearch<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager<Object> {
  /**
   * Written only inside the synchronized block; volatile makes the published reference safe to
   * read without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private lock object, so outside code synchronizing on the activity cannot block manager
   * creation.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  public GeneratedComponentManager<Object> componentManager() {
    return activityComponentManager();
  }

  /** Lazily creates the component manager using double-checked locking. */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second check inside the lock keeps two racing threads from each building a manager.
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
    return activityComponentManager().generatedComponent();
  }

  public Hilt_TranslateActivityHistorySearch() {
    super();
    _initHiltInternal();
  }

  // Injects the members as soon as the activity has a context.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The listener may fire again, but the injected flag keeps the member injection to a
        // single pass.
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without an application that implements GeneratedComponentManager, the holder is never
    // fetched and stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();

      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * Injects the Hilt members.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TranslateActivityHistorySearch_GeneratedInjector) generatedComponent()).injectTranslateActivityHistorySearch((TranslateActivityHistorySearch) this);
    }
  }

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate has returned, binding the holder from the same component manager
    // that injection used.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The null check covers the case where onCreate skipped binding the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.setExtras(null);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
