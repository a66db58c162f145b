package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;
import component.ComponentHolder;

public abstract class Hilt_TranslateHistoryDetailActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements ComponentHolder {
   private volatile b_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private k_2 savedStateHandleHolder;

   public Hilt_TranslateHistoryDetailActivity() {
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
         // The volatile field plus a re-check under the lock give exactly one manager per
         // activity, with no locking once it exists.
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Called only from inside the lock, so it runs at most once per instance.
    */
   public b_2 createComponentManager() {
      return new b_2(this);
   }

   public void inject() {
      if (!this.injected) {
         // Runs injection once per instance. The cast throws unless this is a
         // TranslateHistoryDetailActivity.
         this.injected = true;
         ((TranslateHistoryDetailActivity_GeneratedInjector) this.generatedComponent()).injectTranslateHistoryDetailActivity((TranslateHistoryDetailActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Skipped for an Application that is not a ComponentHolder, which leaves
      // savedStateHandleHolder null for the check in onDestroy.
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
         // Clears the extras stored in onCreate once this activity is destroyed.
         holder.a = null;
      }

   }
}
