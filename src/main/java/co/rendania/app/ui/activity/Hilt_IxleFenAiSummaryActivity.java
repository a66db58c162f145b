/*
 * Gives a BaseActivity subclass Hilt field injection, a Hilt-aware view-model factory and
 * saved-state support. The constructor registers a context-available callback that calls inject,
 * which builds one ActivityComponentManager on demand and passes the concrete
 * IxleFenAiSummaryActivity to its injector. onCreate then takes a SavedStateHandleHolder from that
 * same manager, and onDestroy clears it. View models requested through the default factory go to
 * Hilt first, with the superclass factory as the fallback.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_IxleFenAiSummaryActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
   /**
    * Assigned at most once, inside lazyComponentManager. It is volatile so that a thread reading
    * it outside the lock sees a fully built manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_IxleFenAiSummaryActivity() {
      // ComponentActivity dispatches this callback at the start of its onCreate, so injection
      // finishes before any subclass code placed after super.onCreate runs.
      this.addOnContextAvailableListener(context -> this.inject());
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   public GeneratedComponentManager componentManager() {
      return this.lazyComponentManager();
   }

   public final ActivityComponentManager lazyComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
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
      // View models that Hilt can build come from the activity component. Any other type is
      // delegated to the factory returned by the superclass.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      // Without a GeneratedComponentManager application the holder is never fetched and stays null, and
      // onDestroy checks for that.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.lazyComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         // Runs only if onCreate stored a holder. It comes after super.onDestroy, so the
         // superclass teardown still has the holder available.
         holder.clear();
      }

   }
}
