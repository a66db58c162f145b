package com.rendania.module_main.ui.activity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.module_login.ui.activity.ActivityInjectListener;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.k_2;

/**
 * Abstract base that gives MainTabActivity its own lazily created component manager, plus a
 * view-model factory and creation extras that pass through s5.d.a.
 */
public abstract class Hilt_MainTabActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements u5.b_2 {
  private volatile dagger.hilt.android.internal.managers.b_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MainTabActivity() {
    super();
    addOnContextAvailableListener(new ActivityInjectListener(this,2));
  }

  public u5.b_2 componentManager() {
    return componentManagerImpl();
  }

  public dagger.hilt.android.internal.managers.b_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.b_2(this);
  }

  /**
   * Double-checked locking: the volatile field makes a manager built on one thread visible to
   * others, and the lock ensures each activity creates at most one.
   */
  public final dagger.hilt.android.internal.managers.b_2 componentManagerImpl() {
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
    return componentManagerImpl().generatedComponent();
  }

  private k_2 savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return s5.d.a(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes repeat calls do nothing.
    if (!injected) {
      injected = true;
      // The component declares no members to inject; the casts only check the types.
      MainTabActivityComponent component = (MainTabActivityComponent) this.generatedComponent();
      MainTabActivity activity = (MainTabActivity) this;
      component.getClass();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Application applicationContext = getApplication();
    boolean isComponentHolder = applicationContext instanceof u5.b_2;
    // Only an application that is a u5.b_2 gets a holder. Otherwise the field stays null, which
    // onDestroy checks.
    if (isComponentHolder) {
      k_2 savedStateHandleHolder2 = this.componentManagerImpl().b();
      this.savedStateHandleHolder = savedStateHandleHolder2;
      if (savedStateHandleHolder2.a()) {
        this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate took no holder. Clearing the field drops the creation extras stored in
    // onCreate.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }
}
