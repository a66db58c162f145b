/*
 * Dagger Hilt base for W4PlusLiveAiSummaryActivity: it lazily builds one ActivityComponentManager
 * per activity, exposes its generated component, wraps the default ViewModel factory with Hilt's,
 * and releases the SavedStateHandleHolder in onDestroy. The constructor registers an
 * ActivityInjectListener to run once a context becomes available.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

public abstract class Hilt_W4PlusLiveAiSummaryActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile so the unlocked null check in ensureComponentManager sees a manager fully published
     * by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_W4PlusLiveAiSummaryActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return ensureComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's activity factory builds
        // on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes injection run at most once per instance, however often inject is called.
        if (!this.injected) {
            this.injected = true;
            AiSummaryComponent component = (AiSummaryComponent) generatedComponent();
            W4PlusLiveAiSummaryActivity activity = (W4PlusLiveAiSummaryActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set only when the application also implements dagger.hilt.internal.GeneratedComponentManager and a() returns true.
        // Otherwise it stays null and onDestroy skips it.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (savedStateHandleHolder = ensureComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Double-checked locking: the first check skips the lock once the manager exists, and the
     * second, under componentManagerLock, stops two threads from each creating one.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager ensureComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Returns the same lazily created manager as ensureComponentManager, typed as the generic
     * interface.
     */
    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return ensureComponentManager();
    }
}
