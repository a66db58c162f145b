package co.rendania.w4.ui.livelistening;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.ActivityInjectListener;
import co.rendania.app.ui.activity.BaseTranslateActivity;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for LiveListeningActivity. It supplies the Hilt component manager and view-model factory,
 * and keeps a saved-state holder from onCreate until onDestroy.
 */
public abstract class Hilt_LiveListeningActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements GeneratedComponentManager {

  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentManagerLock = new Object();

  /**
   * Set by the first inject() call, so repeated calls skip the component lookup and casts.
   */
  private boolean injected = false;

    public Hilt_LiveListeningActivity() {
      super();
      // Added in the constructor so the listener is in place before the context becomes available
      // during onCreate.
      addOnContextAvailableListener(new ActivityInjectListener(this, 3));
    }

    /**
     * Returns the component manager backing this Activity.
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
      return getComponentManager();
    }

    /**
     * Lazily creates and returns the {@link ActivityComponentManager} for this Activity.
     */
    public final ActivityComponentManager getComponentManager() {
      // Using double checked locking
      if (componentManager == null) {
        // Both null checks are needed. The volatile read skips the lock once the manager is set,
        // and the inner check stops two racing threads from each building a manager.
        synchronized (componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }

    /**
     * Constructs the {@link ActivityComponentManager} for this Activity.
     */
    public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
    }

    /**
     * Return the generated component.
     */
    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
          this,
          super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The holder is only taken when the Application implements GeneratedComponentManager. Otherwise it stays null,
      // which onDestroy allows for.
      if (getApplication() instanceof GeneratedComponentManager) {
        this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
        // Creation extras are stored only when the holder's a() returns true.
        if (this.savedStateHandleHolder.isInvalid()) {
          this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
      }
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      // Drop the creation extras kept by the holder.
      if (savedStateHandleHolder != null) {
        savedStateHandleHolder.clear();
      }
    }

    public void inject() {
      // Runs at most once per instance.
      if (!injected) {
        injected = true;
        // Nothing to inject; only the type casts and the null check remain
        LiveListeningActivityComponent component = (LiveListeningActivityComponent) this.generatedComponent();
        LiveListeningActivity activity = (LiveListeningActivity) this;
        component.getClass();
      }
    }
}
