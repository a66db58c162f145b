/*
 * Adds Hilt injection and saved-state handling to a BaseActivity for IxleFenSettingActivity. A
 * callback registered in the constructor calls inject when a context first becomes available.
 * inject reaches the injector through the single lazily created ActivityComponentManager. That
 * manager also supplies the SavedStateHandleHolder, which onCreate keeps and onDestroy clears. The
 * default view-model factory is wrapped so that Hilt is consulted before the superclass factory.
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

public abstract class Hilt_IxleFenSettingActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements GeneratedComponentManager {
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private SavedStateHandleHolder savedStateHandleHolder;

   public Hilt_IxleFenSettingActivity() {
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
    * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and the
    * second test inside the lock stops two first callers from each creating a manager.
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
      // This method is not final, so a subclass may change how the manager is made.
      // lazyComponentManager still calls it at most once per instance.
      return new ActivityComponentManager(this);
   }

   public void inject() {
      if (!this.injected) {
         // The flag flips before the injector call, so any later context callback skips injection.
         // The cast requires the concrete class to be IxleFenSettingActivity.
         this.injected = true;
         ((IxleFenSettingActivity_GeneratedInjector) this.generatedComponent()).injectIxleFenSettingActivity((IxleFenSettingActivity) this);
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
      // The holder is fetched only for a GeneratedComponentManager application, so savedStateHandleHolder
      // may remain null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.lazyComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is handed this activity's default view-model creation extras. A
         // holder that is already valid is left unchanged.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The field is read once into a local, so the null check and the clear act on the same
      // value.
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
