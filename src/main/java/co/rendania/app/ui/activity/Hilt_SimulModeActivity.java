package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;
import component.ComponentHolder;

public abstract class Hilt_SimulModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements ComponentHolder {
   private volatile b_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private k_2 savedStateHandleHolder;

   public Hilt_SimulModeActivity() {
      // Injects on the context-available callback, not in the constructor.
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
         // The lock is entered only while no manager exists, and the re-check stops a racing
         // thread from building a second one.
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
         // Setting the flag before the call keeps injection to a single run. The cast requires a
         // SimulModeActivity.
         this.injected = true;
         ((SimulModeActivity_GeneratedInjector) this.generatedComponent()).injectSimulModeActivity((SimulModeActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The holder lookup happens only for a ComponentHolder application. Otherwise the field
      // remains null.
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
         // Removes the extras reference set in onCreate after the activity is destroyed.
         holder.a = null;
      }

   }
}
