/*
 * Gives a BaseActivity subclass, MusicQuestionActivity, Hilt injection along with saved-state and
 * view-model factory wiring. The constructor registers a context-available callback that runs
 * inject a single time. inject uses the component of a lazily created ActivityComponentManager.
 * onCreate asks that manager for a SavedStateHandleHolder, onDestroy clears it, and view models go
 * through a Hilt wrapper around the superclass factory.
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

public abstract class Hilt_MusicQuestionActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_MusicQuestionActivity() {
      // The callback runs when ComponentActivity makes its context available during onCreate, so
      // injected fields are set before subclass code that follows super.onCreate.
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
         // The flag is set before the injector call, so any later call skips injection. The cast
         // fails unless this object is a MusicQuestionActivity.
         this.injected = true;
         ((MusicQuestionActivity_GeneratedInjector) this.generatedComponent()).injectMusicQuestionActivity((MusicQuestionActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle bundle) {
      super.onCreate(bundle);
      // Only a GeneratedComponentManager application yields a holder. Elsewhere the field stays null, and
      // the check in onDestroy covers that case.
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
         // This releases the holder obtained in onCreate once the superclass has finished
         // destroying.
         holder.clear();
      }

   }
}
