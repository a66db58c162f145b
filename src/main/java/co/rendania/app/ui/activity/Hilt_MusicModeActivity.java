package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import viewmodel.ViewModelFactories;
import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;
import component.ComponentHolder;

public abstract class Hilt_MusicModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements ComponentHolder {
   private volatile b_2 componentManager;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;
   private k_2 savedStateHandleHolder;

   public Hilt_MusicModeActivity() {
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
         // Double-checked locking on a volatile field gives one manager per activity, and the lock
         // is taken only until it exists.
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
         // Guarded by the flag, so injection happens once per instance. The cast throws unless
         // this is a MusicModeActivity.
         this.injected = true;
         ((MusicModeActivity_GeneratedInjector) this.generatedComponent()).injectMusicModeActivity((MusicModeActivity) this);
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Skipped when the Application is not a ComponentHolder, which leaves savedStateHandleHolder
      // null.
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
         // Clears what onCreate stored, so the holder keeps no extras past destruction.
         holder.a = null;
      }

   }
}
