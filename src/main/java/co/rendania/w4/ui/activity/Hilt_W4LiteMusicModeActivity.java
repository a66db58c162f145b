/*
 * Hilt base for W4LiteMusicModeActivity: it injects the activity's dependencies once a context
 * becomes available, builds the activity component manager lazily under a lock, and routes default
 * view model creation through Hilt's activity factory. In onCreate it links the component's
 * saved-state holder to this activity's creation extras, and onDestroy clears that holder.
 */
package co.rendania.w4.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.BaseTranslateActivity;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_W4LiteMusicModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so the injector runs at most once, even if inject is called again.
   */
  private boolean injected = false;

  public Hilt_W4LiteMusicModeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        // Injection waits for the activity's context to become available instead of running in the
        // constructor.
        Hilt_W4LiteMusicModeActivity.this.inject();
      }
    });
  }

  /**
   * Hands this activity's default creation extras to the component's saved-state holder.
   */
  private void initSavedStateHandleHolder() {
    // Applies only when the application holds a Hilt component; otherwise the holder stays null
    // and onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // Extras are supplied only while the holder is invalid, so a holder that already has
        // extras keeps them.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field builds a single manager even when several
    // threads call this.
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
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt-injected view models come from the component and all
    // others fall back to that factory.
    return DefaultViewModelFactories.getActivityFactory(
        /* activity */ this,
        super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      injected = true;
      // Both casts require the concrete activity to be a W4LiteMusicModeActivity.
      W4LiteMusicModeActivity_GeneratedInjector injector = (W4LiteMusicModeActivity_GeneratedInjector) generatedComponent();
      W4LiteMusicModeActivity activity = (W4LiteMusicModeActivity) this;
      injector.injectW4LiteMusicModeActivity(activity);
    }
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
