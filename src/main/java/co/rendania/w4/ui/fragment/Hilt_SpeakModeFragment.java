/*
 * Base for SpeakModeFragment that links it to a Hilt component through a lazily made
 * FragmentComponentManager. Attaching wraps the host context once; that wrapper is then returned
 * by getContext() and used to clone the layout inflater, and inject() follows. View models are
 * made by Hilt's fragment factory, backed by the inherited factory. The component context depends
 * on super.getContext(), so it is only meaningful after attach.
 */
package co.rendania.w4.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.v.BaseFrameFragment;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Type parameters go unchanged to BaseFrameFragment. inject() casts this to SpeakModeFragment, so
 * any other concrete subclass throws ClassCastException there.
 */
public abstract class Hilt_SpeakModeFragment<VB extends ViewBinding, VM extends BaseViewModel> extends BaseFrameFragment<VB, VM> implements GeneratedComponentManager {

  /**
   * Stays null until initComponentContext() first runs and is not reset afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * volatile makes the unlocked read in getComponentManager() see a completely constructed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * One-shot guard shared by both onAttach overloads.
   */
  private boolean injected = false;

    /**
     * Returns the component manager backing this Fragment.
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
      return getComponentManager();
    }

    /**
     * Lazily creates and returns the {@link FragmentComponentManager} for this Fragment.
     */
    public final FragmentComponentManager getComponentManager() {
      // Using double checked locking
      if (componentManager == null) {
        synchronized (componentManagerLock) {
          if (componentManager == null) {
            // The second null test stops two threads that both passed the first one from each
            // creating a manager.
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
    }

    /**
     * Constructs the {@link FragmentComponentManager} for this Fragment.
     */
    public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

    public final void initComponentContext() {
      if (componentContext == null) {
        // Guarded by the null test, so re-attaching keeps the first wrapper rather than building
        // another.
        componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // Taken from the same context as the wrapper, at the same time.
        disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
      // The super call reaches onAttach(Activity) below when an activity hosts the fragment. In
      // that case the wrapper and injection are already done and these calls do nothing.
      super.onAttach(context);
      initComponentContext();
      inject();
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrappedActivity = componentContext;
      // Passes when nothing is wrapped yet. It throws IllegalStateException if the wrapper found
      // earlier points to a different activity than the one now attaching.
      dagger.hilt.internal.Preconditions.checkState(
          wrappedActivity == null || FragmentComponentManager.findActivity(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");
      initComponentContext();
      inject();
    }

    /**
     * Return the generated component.
     */
    @Override
    public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
    }

    // When set, getContext() keeps returning the wrapped context after detach
    private boolean disableGetContextFix;

    @Override
    public Context getContext() {
      // Example: detached, so super.getContext() is null. The flag is false, so the result is
      // null; were it true, the kept wrapper would be returned.
      if (super.getContext() == null && !disableGetContextFix) {
        return null;
      }
      initComponentContext();
      return componentContext;
    }

    /** Returns an inflater whose context is wrapped for this Fragment. */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater receive the wrapped component context.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory gets the inherited factory to fall back on.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
          this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
      if (!injected) {
        // Flag flips before the casts, so a failing cast still counts as injected.
        injected = true;
        // Nothing to inject; only the type casts and the null check remain
        SpeakModeFragmentComponent component = (SpeakModeFragmentComponent) this.generatedComponent();
        SpeakModeFragment fragment = (SpeakModeFragment) this;
        component.getClass();
      }
    }
}
