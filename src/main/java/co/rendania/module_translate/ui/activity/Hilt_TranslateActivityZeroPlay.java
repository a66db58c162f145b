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
public abstract class Hilt_TranslateActivityZeroPlay<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements u5.b_2 {
  /**
   * Volatile so the unlocked null check in lazyComponentManager sees a fully built value once
   * another thread has assigned it.
   */
  private volatile dagger.hilt.android.internal.managers.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return this.lazyComponentManager().generatedComponent();
  }

  public u5.b_2 componentManager() {
    return lazyComponentManager();
  }

  /**
   * Double-checked locking: the value is created at most once, and calls after that skip the lock.
   */
  public final dagger.hilt.android.internal.managers.b_2 lazyComponentManager() {
    if (componentManager == null) {
      Object obj = this.componentManagerLock;
      synchronized (obj) {
        // Check again under the lock, because another thread may have assigned the field while
        // this one waited.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public dagger.hilt.android.internal.managers.b_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.b_2(this);
  }

  /**
   * Injects at most once per instance. The flag is set before the call, so a repeat or re-entrant
   * call does nothing.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((TranslateActivityZeroPlay_GeneratedInjector) this.generatedComponent()).injectTranslateActivityZeroPlay((TranslateActivityZeroPlay) this);
    }
  }

  private dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // If the application does not implement u5.b_2, savedStateHandleHolder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof u5.b_2) {
      dagger.hilt.android.internal.managers.k_2 stateHolder = this.lazyComponentManager().b();
      savedStateHandleHolder = stateHolder;
      if (stateHolder.a()) {
        savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  public Hilt_TranslateActivityZeroPlay() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires early in ComponentActivity.onCreate. Injected fields are therefore set
    // before any onCreate code that follows super.onCreate.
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
    // Runs after super.onCreate, so injection has already happened by this point.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Reads the field once into a local. Clearing it means the stored creation extras are not kept
    // after the activity is destroyed.
    dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lookups that use the default factory get the wrapper that s5.d.a builds around the
    // superclass factory.
    return s5.d.a(this, super.getDefaultViewModelProviderFactory());
  }
}
