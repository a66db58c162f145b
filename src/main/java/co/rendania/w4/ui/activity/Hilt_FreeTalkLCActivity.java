/*
 * Base class that connects a translate-screen activity to Dagger Hilt's activity component. The
 * component manager is built on first request and shared by generatedComponent, inject and
 * onCreate. inject runs from the context-available listener registered in the constructor.
 * onCreate stores the saved-state holder only in some cases, and onDestroy clears whatever was
 * stored.
 */
package co.rendania.w4.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.BaseTranslateActivity;
import com.rendania.upup.base.mvvm.vm.BaseViewModel;

public abstract class Hilt_FreeTalkLCActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that any thread reading a non-null value sees a fully built manager under the
     * double-checked locking below.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Makes inject act at most once per instance, however often the listener fires.
     */
    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The unlocked read skips synchronizing once the manager exists. The second check inside
        // the lock stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_FreeTalkLCActivity() {
        // Registered in the constructor so the listener is already in place when the context
        // becomes available.
        addOnContextAvailableListener(context -> inject());
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(){
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory and passes the superclass
        // factory along as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public void inject() {
        if (!injected) {
            // The flag is set before the component is fetched, so a re-entrant call returns at
            // once.
            injected = true;
            FreeTalkLCActivityComponent injector = (FreeTalkLCActivityComponent) this.generatedComponent();
            FreeTalkLCActivity freeTalkLCActivity = (FreeTalkLCActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application does not implement GeneratedComponentManager, the holder is never fetched and the
        // field stays null. onDestroy allows for that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Extras are supplied only while the holder reports itself invalid; a holder that is
            // already valid is left untouched.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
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

}
