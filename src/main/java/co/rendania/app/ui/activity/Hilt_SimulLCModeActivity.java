/*
 * Gives a BaseTranslateActivity for SimulLCModeActivity its Hilt injection, saved-state holder and
 * Hilt-backed view-model factory. The constructor registers a context-available callback that
 * calls inject. inject casts the component of a lazily built ActivityComponentManager to the
 * injector and passes the concrete activity to it. onCreate keeps the SavedStateHandleHolder from
 * that manager, and onDestroy clears it.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SimulLCModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Stays true after the first injection, so a repeat of the context callback does not inject
    * again.
    */
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_SimulLCModeActivity() {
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
      // With double-checked locking only the first call takes the lock. The inner test stops two
      // racing threads from both creating a manager.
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
         // The cast succeeds only when this object is a SimulLCModeActivity.
         this.injected = true;
         ((SimulLCModeActivity_GeneratedInjector) this.generatedComponent()).injectSimulLCModeActivity((SimulLCModeActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt supplies the view models it can build. Requests for any other type go to the factory
      // from the superclass.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Guarded so non-GeneratedComponentManager applications skip the holder entirely, and
      // savedStateHandleHolder then stays null.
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
         // Skipped when onCreate stored no holder, and otherwise run only after the superclass
         // teardown.
         holder.clear();
      }

   }
}
