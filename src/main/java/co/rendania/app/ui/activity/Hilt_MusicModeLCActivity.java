package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import viewmodel.ViewModelFactories;
import co.rendania.w4.ui.vm.BaseW4LingCastViewModel;
import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;
import component.ComponentHolder;

public abstract class Hilt_MusicModeLCActivity<Binding extends ViewBinding, VM extends BaseW4LingCastViewModel> extends BaseLCTranslateActivity<Binding, VM> implements ComponentHolder {
   private volatile b_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private k_2 savedStateHandleHolder;

   public Hilt_MusicModeLCActivity() {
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
         // Re-checked under the lock, so concurrent first calls still create exactly one manager.
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Reached only through lazyComponentManager, once per instance.
    */
   public b_2 createComponentManager() {
      return new b_2(this);
   }

   public void inject() {
      if (!this.injected) {
         // Set first, so a second callback cannot inject again. Casting fails for any subclass
         // other than MusicModeLCActivity.
         this.injected = true;
         ((MusicModeLCActivity_GeneratedInjector) this.generatedComponent()).injectMusicModeLCActivity((MusicModeLCActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Built on top of the superclass default factory rather than replacing it.
      return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Non-ComponentHolder applications skip this block, so savedStateHandleHolder can stay null
      // until destroy.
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
         // Drops the reference set in onCreate after the activity is destroyed.
         holder.a = null;
      }

   }
}
