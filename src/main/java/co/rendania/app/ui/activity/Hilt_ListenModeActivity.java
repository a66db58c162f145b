/*
 * Supplies Hilt activity-component wiring for ListenModeActivity over BaseTranslateActivity. Its
 * constructor subscribes inject to context availability. inject runs at most once and reads the
 * generated component from activityComponentManager, which creates and caches a single manager.
 * During onCreate, provided the application implements GeneratedComponentManager, the manager's
 * SavedStateHandleHolder is stored and, when invalid, handed the default creation extras;
 * onDestroy clears the stored holder. The default ViewModel factory is Hilt's activity factory
 * wrapping the inherited one.
 */
package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

public abstract class Hilt_ListenModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Read without the lock on the fast path, hence volatile.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Flipped to true before the casts, so repeated context callbacks never repeat them.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Overridable hook; here only activityComponentManager calls it, and it keeps the first
     * result.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
        // Double-checked, so at most one manager is created even when two threads make the first
        // call together.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return activityComponentManager();
    }

    public Hilt_ListenModeActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt provides the ViewModels it binds and leaves the rest to the inherited factory
        // passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate. When the application does not implement dagger.hilt.internal.GeneratedComponentManager, the holder
        // stays null and onDestroy has nothing to clear.
        if ((getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) && (this.savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // nothing is injected into this activity; only the component and activity types are checked
            ListenModeComponent injector = (ListenModeComponent) generatedComponent();
            // Throws ClassCastException if this object is not a ListenModeActivity.
            ListenModeActivity activity = (ListenModeActivity) this;
            injector.getClass();
        }
    }
}
