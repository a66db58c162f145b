package co.rendania.app.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

/**
 * Hilt base; the component manager is built lazily on first use, not at construction.
 */
public abstract class Hilt_ListenModeActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements u5.b_2 {
    private volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder;

    public dagger.hilt.android.internal.managers.b_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on a volatile field: only one manager is ever created when threads
     * race, and calls after creation skip the lock.
     */
    public final dagger.hilt.android.internal.managers.b_2 activityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public u5.b_2 componentManager() {
        return activityComponentManager();
    }

    public Hilt_ListenModeActivity() {
        addOnContextAvailableListener(new lazyMusicHelper.CallTransActivityListener(this, 20));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return s5.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must follow super.onCreate. When the application does not implement u5.b_2, the holder
        // stays null and onDestroy has nothing to clear.
        if ((getApplication() instanceof u5.b_2) && (this.savedStateHandleHolder = activityComponentManager().b()).a()) {
            this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the stored creation extras so the holder keeps no reference to them after this
        // activity is destroyed.
        dagger.hilt.android.internal.managers.k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }
    }

    public void inject() {
        // Later calls return immediately.
        if (!this.injected) {
            this.injected = true;
            // nothing is injected into this activity; only the component and activity types are checked
            ListenModeComponent injector = (ListenModeComponent) generatedComponent();
            ListenModeActivity activity = (ListenModeActivity) this;
            injector.getClass();
        }
    }
}
