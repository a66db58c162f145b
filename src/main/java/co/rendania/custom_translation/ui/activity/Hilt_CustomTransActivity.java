/*
 * Hilt base class for CustomTransActivity that owns the activity's dependency-injection component.
 * One component manager is created lazily and then shared by generatedComponent, inject and the
 * saved-state code. Injection is triggered when a context becomes available. onCreate attaches the
 * SavedStateHandleHolder that Hilt view models use, and onDestroy releases it.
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

public abstract class Hilt_CustomTransActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the double-checked lock in componentManagerInternal publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run its body at most once, even if the context callback fires again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_CustomTransActivity() {
        // Runs inject when the activity's context becomes available, which ComponentActivity
        // signals during its onCreate, so injection precedes subclass code placed after
        // super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Null is checked once outside the lock and again inside it. Concurrent first callers
     * therefore build only one manager, and later calls skip locking entirely.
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
     * Wraps the inherited factory so that view models are created through Hilt, with the default
     * factory used as the fallback.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // CustomTransComponent, which declares no members.
            CustomTransComponent component = (CustomTransComponent) generatedComponent();
            CustomTransActivity customTransActivity = (CustomTransActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Only a Hilt application supplies components. Otherwise the holder stays null, which
        // onDestroy checks for.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManagerInternal().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder has no creation extras yet, so the activity's default ones are
            // supplied for SavedStateHandle creation.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // The holder is null when onCreate skipped it. Clearing it after super.onDestroy ties its
        // lifetime to this activity.
        if (holder != null) {
            holder.clear();
        }
    }
}
