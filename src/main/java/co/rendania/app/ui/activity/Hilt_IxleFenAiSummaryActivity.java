package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;
import component.ComponentHolder;

public abstract class Hilt_IxleFenAiSummaryActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements ComponentHolder {
   private volatile b_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private k_2 savedStateHandleHolder;

   public Hilt_IxleFenAiSummaryActivity() {
      // Injection waits for the context-available callback instead of running in the constructor.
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
         // The second null check under the lock keeps creation to one manager, even if two threads
         // race past the volatile read.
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
         // The flag is set before injecting, so injection runs at most once. The cast fails unless
         // the instance is a IxleFenAiSummaryActivity.
         this.injected = true;
         ((IxleFenAiSummaryActivity_GeneratedInjector) this.generatedComponent()).injectIxleFenAiSummaryActivity((IxleFenAiSummaryActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      // Without a ComponentHolder application the holder is never fetched and stays null, and
      // onDestroy checks for that.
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
         // Clears the extras stored in onCreate, so the holder stops referencing them once this
         // activity is destroyed.
         holder.a = null;
      }

   }
}
