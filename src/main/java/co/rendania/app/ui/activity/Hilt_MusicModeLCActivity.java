/*
 * Adds Hilt field injection and saved-state handling to a BaseLCTranslateActivity for
 * MusicModeLCActivity. Its view-model type is bounded by BaseW4LingCastViewModel. A
 * context-available callback calls inject, which casts the lazily built component to the injector
 * and passes in the concrete activity. The same ActivityComponentManager supplies the
 * SavedStateHandleHolder that onCreate stores and onDestroy clears.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.w4.ui.vm.BaseW4LingCastViewModel;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MusicModeLCActivity<Binding extends ViewBinding, VM extends BaseW4LingCastViewModel> extends BaseLCTranslateActivity<Binding, VM> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_MusicModeLCActivity() {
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
      // The first null check skips locking once the manager exists. The check repeated inside the
      // lock keeps two racing first calls from creating two managers.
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
         // The flag is set before the injector runs, so a second context callback or direct call
         // does nothing. The cast requires a MusicModeLCActivity instance.
         this.injected = true;
         ((MusicModeLCActivity_GeneratedInjector) this.generatedComponent()).injectMusicModeLCActivity((MusicModeLCActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt builds the view models it knows from the activity component. Every other type falls
      // back to the superclass factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Non-GeneratedComponentManager applications skip this block, so savedStateHandleHolder can stay null
      // until destroy.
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
      // Clearing comes after super.onDestroy and is skipped when onCreate never stored a holder.
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
