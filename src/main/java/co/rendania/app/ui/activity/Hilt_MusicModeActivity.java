/*
 * Supplies Hilt injection, saved-state support and a Hilt-backed view-model factory to a
 * BaseTranslateActivity for MusicModeActivity. inject runs from a context-available callback
 * registered at construction. It reaches the injector through one ActivityComponentManager,
 * created lazily and shared with generatedComponent and componentManager. onCreate takes its
 * SavedStateHandleHolder from that manager, and onDestroy clears it.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MusicModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * This flag lets repeated context callbacks, or direct calls to inject, inject this activity
    * only once.
    */
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_MusicModeActivity() {
      this.addOnContextAvailableListener(context -> this.inject());
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   public GeneratedComponentManager componentManager() {
      return this.lazyComponentManager();
   }

   /**
    * Creation happens under componentManagerLock and only while the field is still null, so
    * concurrent first calls share a single manager.
    */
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
         // The flag is set before the injector call, so any nested call returns early. The cast
         // succeeds only when this object is a MusicModeActivity.
         this.injected = true;
         ((MusicModeActivity_GeneratedInjector) this.generatedComponent()).injectMusicModeActivity((MusicModeActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Skipped when the Application is not a GeneratedComponentManager, which leaves savedStateHandleHolder
      // null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.lazyComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder receives this activity's default view-model creation extras. A valid
         // holder is kept as it is.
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
         holder.clear();
      }

   }
}
