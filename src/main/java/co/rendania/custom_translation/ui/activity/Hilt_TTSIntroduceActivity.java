/*
 * Hilt base class for TTSIntroduceActivity that keeps its injection component and saved-state
 * support. A lazily created, single ActivityComponentManager serves generatedComponent, inject and
 * onCreate. Injection starts from a context-available callback. The SavedStateHandleHolder taken
 * in onCreate is cleared in onDestroy.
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

public abstract class Hilt_TTSIntroduceActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Made volatile so that the lock-free fast path in componentManagerInternal never observes a
     * partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures that only the first inject call does any work.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TTSIntroduceActivity() {
        // inject runs as soon as the activity has a context, which ComponentActivity provides
        // during onCreate, ahead of subclass work after super.onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * The manager is created under the lock only if it is still null after re-checking, so racing
     * first callers share one instance.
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
     * Hilt's activity factory is layered over the inherited factory, which it uses for any view
     * model it does not create itself.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // ClassCastException results if the generated component lacks the memberless
            // TTSIntroduceComponent interface.
            TTSIntroduceComponent component = (TTSIntroduceComponent) generatedComponent();
            TTSIntroduceActivity tTSIntroduceActivity = (TTSIntroduceActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only inside a Hilt application; otherwise the field keeps its null
        // value.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManagerInternal().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder still needs creation extras, so the activity's defaults are passed
            // in.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Skips clearing when onCreate left the holder null. Otherwise it is cleared after
        // super.onDestroy.
        if (holder != null) {
            holder.clear();
        }
    }
}
