package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;
import component.ComponentHolder;

public abstract class Hilt_SimulLCModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements ComponentHolder {
   private volatile b_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private k_2 savedStateHandleHolder;

   public Hilt_SimulLCModeActivity() {
      // Deferred to the context-available callback rather than done in the constructor.
      this.addOnContextAvailableListener(context -> this.inject());
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   public ComponentHolder componentManager() {
      return this.lazyComponentManager();
   }

   public final b_2 lazyComponentManager() {
      if (this.componentManager == null) {
         // Double-checked locking makes every call after the first a cheap volatile read and keeps
         // creation single under contention.
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public b_2 createComponentManager() {
      return new b_2(this);
   }

   public void inject() {
      if (!this.injected) {
         // Injection is one-shot per instance. The cast fails unless the concrete class is
         // SimulLCModeActivity.
         this.injected = true;
         ((SimulLCModeActivity_GeneratedInjector) this.generatedComponent()).injectSimulLCModeActivity((SimulLCModeActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass default factory is passed in, not discarded.
      return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Guarded so non-ComponentHolder applications skip the holder entirely, and
      // savedStateHandleHolder then stays null.
      if (this.getApplication() instanceof ComponentHolder) {
         k_2 holder = this.lazyComponentManager().b();
         this.savedStateHandleHolder = holder;
         if (holder.a()) {
            this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      k_2 holder = this.savedStateHandleHolder;
      if (holder != null) {
         // Clears what onCreate stored, so nothing lingers in the holder after destruction.
         holder.a = null;
      }

   }
}
