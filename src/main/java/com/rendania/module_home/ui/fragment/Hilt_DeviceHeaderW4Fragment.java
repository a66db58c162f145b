/*
 * Hilt injection base for the fragment. It wraps the host context in a component context, lazily
 * creates one FragmentComponentManager and injects once on attach. inject casts this to
 * DeviceHeaderW4Fragment, so any other subclass throws ClassCastException. Attach builds the
 * wrapper before inject reaches the component through generatedComponent. getContext, the inflater
 * and the ViewModel factory reuse that wrapper or manager.
 */
package com.rendania.module_home.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_DeviceHeaderW4Fragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Built once by ensureComponentContext and not cleared here, so the first wrapper is kept
    * across attaches.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile, so the check outside the lock in lazyComponentManager sees a fully constructed
    * manager.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * Stays false until the wrapper is built; because of that, getContext returns null before the
    * first attach.
    */
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   /**
    * Makes inject run its body only on the first call.
    */
   private boolean injected = false;

   // Returns the wrapped component context, or null when the fragment is detached and the fix is enabled.
   @Override
   public Context getContext() {
      // With the flag false and no host context, for example before attach, null is returned.
      // Otherwise the wrapper is ensured and returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentContext;
      }
   }

   /**
    * Returns the same single manager as lazyComponentManager, typed as the Hilt interface.
    */
   public dagger.hilt.internal.GeneratedComponentManager componentManager() {
      return this.lazyComponentManager();
   }

   // Double-checked lazy creation of the component manager.
   public final FragmentComponentManager lazyComponentManager() {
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
    * Runs at most once per fragment, under the lock. It is not final, so subclasses may override
    * it.
    */
   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // The superclass attaches first so that super.getContext is the host when the wrapper is
      // created.
      super.onAttach(context);
      this.ensureComponentContext();
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // The check fails only when a wrapper already exists for a different activity; a first
      // attach or the same activity passes.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      // The null check and the injected flag keep a second attach path from redoing either step.
      this.ensureComponentContext();
      this.inject();
   }

   public final void ensureComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
         // Read once from the host context at wrapper creation and never refreshed afterwards.
         this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public void inject() {
      if (!this.injected) {
         this.injected = true;
         DeviceHeaderW4Component component = (DeviceHeaderW4Component)this.generatedComponent();
         DeviceHeaderW4Fragment fragment = (DeviceHeaderW4Fragment)this;
         component.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // Creates the manager on first use, then asks it for the component.
      return this.lazyComponentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater onto a wrapper for this fragment, so views inflated through it see
      // that wrapper as their context.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the superclass's default factory with Hilt's fragment factory helper.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
