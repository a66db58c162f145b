/*
 * Hilt base class for CustomTransIntroActivity that holds its injection component and view-model
 * plumbing. A single ActivityComponentManager is built on first use and reused by
 * generatedComponent and the saved-state logic. inject fires from a context-available callback.
 * The SavedStateHandleHolder is obtained in onCreate and cleared in onDestroy.
 */
package co.rendania.custom_translation.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_CustomTransIntroActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Declared volatile so that threads reading it outside the lock see a completely constructed
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set on the first inject call, so any later call returns without doing anything.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_CustomTransIntroActivity() {
        // The listener runs once the activity has a context, during ComponentActivity's onCreate,
        // so the component exists before subclass setup continues.
        addOnContextAvailableListener(context -> inject());
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Double-checked locking: the unlocked check keeps later calls cheap, and the locked check
     * stops two first callers from each creating a manager.
     */
    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * Returns Hilt's activity factory, which falls back to the factory inherited from the
     * superclass.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // If the generated component does not implement the memberless
            // CustomTransIntroComponent, this cast throws ClassCastException.
            CustomTransIntroComponent component = (CustomTransIntroComponent) generatedComponent();
            CustomTransIntroActivity customTransIntroActivity = (CustomTransIntroActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Applies only when the application is a Hilt component owner. In other cases
        // savedStateHandleHolder remains null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManagerInternal().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // The default creation extras are given to the holder only when it reports itself
            // invalid, that is, when it has no extras yet.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Guards against the null left by onCreate outside a Hilt application. Clearing happens
        // after super.onDestroy.
        if (holder != null) {
            holder.clear();
        }
    }
}
