/*
 * Provides Hilt field injection and saved-state handling to a BaseActivity for
 * TranslateHistoryDetailActivity. The constructor registers a callback that runs inject when a
 * context first becomes available. inject uses the component of a single ActivityComponentManager
 * that is built on demand. That manager also yields the SavedStateHandleHolder, which onCreate
 * stores and onDestroy clears. View models go to Hilt before falling back to the superclass
 * factory.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TranslateHistoryDetailActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_TranslateHistoryDetailActivity() {
      // This fires during ComponentActivity's onCreate, so injection is done before subclass logic
      // that follows super.onCreate.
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
      // The unlocked null test avoids locking on later calls. The repeated test under the lock
      // means concurrent first calls get the same manager.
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
         // The flag is set before injecting, so repeated calls do nothing. The cast requires the
         // object to be a TranslateHistoryDetailActivity.
         this.injected = true;
         ((TranslateHistoryDetailActivity_GeneratedInjector) this.generatedComponent()).injectTranslateHistoryDetailActivity((TranslateHistoryDetailActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt builds the view models it knows from the activity component. Other types are
      // delegated to the superclass factory.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Skipped for an Application that is not a GeneratedComponentManager, which leaves
      // savedStateHandleHolder null for the check in onDestroy.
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
         holder.clear();
      }

   }
}
