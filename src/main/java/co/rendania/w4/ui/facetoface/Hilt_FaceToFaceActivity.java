/*
 * Adds Hilt injection to FaceToFaceActivity as an abstract layer above BaseTranslateActivity. The
 * constructor registers an ActivityInjectListener with index 1, so once the context is available
 * that listener calls inject(). inject() fetches the component through the lazily built component
 * manager. onCreate attaches the manager's SavedStateHandleHolder and onDestroy clears it, while
 * the view-model factory is wrapped by Hilt's activity factory.
 */
package co.rendania.w4.ui.facetoface;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.ActivityInjectListener;
import co.rendania.app.ui.activity.BaseTranslateActivity;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_FaceToFaceActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
   private final Object componentManagerLock;
   /**
    * volatile so the unlocked null check in lazyComponentManager sees a fully constructed manager
    * written by another thread.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Set on the first inject() so later calls skip the component lookup.
    */
   private boolean injected;

   public Hilt_FaceToFaceActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.addOnContextAvailableListener(new ActivityInjectListener(this, 1));
   }

   public dagger.hilt.internal.GeneratedComponentManager componentManager() {
      return this.lazyComponentManager();
   }

   // Creates the component manager once, using double-checked locking.
   public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   /**
    * Called at most once per activity, from inside the locked block of lazyComponentManager.
    */
   public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.lazyComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory falls back to the superclass's default factory for view models
      // that Hilt does not provide.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         FaceToFaceComponent component = (FaceToFaceComponent)this.generatedComponent();
         FaceToFaceActivity activity = (FaceToFaceActivity)this;
         // The cast throws ClassCastException if the component does not implement
         // FaceToFaceComponent, and getClass() throws NullPointerException if it is null.
         component.getClass();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The holder is only set when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise
      // savedStateHandleHolder stays null, which onDestroy allows for.
      if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.lazyComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder has no creation extras yet, so it receives the activity's default
         // ViewModel creation extras.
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
