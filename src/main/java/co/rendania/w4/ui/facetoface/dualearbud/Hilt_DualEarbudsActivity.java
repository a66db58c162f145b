/*
 * Base activity that connects the dual-earbud screen to Hilt injection. A component manager,
 * created on first use, supplies the generated component, and inject fetches that component once
 * per instance. The constructor registers a context-available listener. The default ViewModel
 * factory is wrapped by Hilt's activity factory. onCreate and onDestroy set up and clear the
 * saved-state handle holder that carries view model creation extras.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import co.rendania.app.ui.activity.ActivityInjectListener;
import co.rendania.app.ui.activity.BaseTranslateActivity;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DualEarbudsActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements GeneratedComponentManager {

    /**
     * Volatile so the unsynchronized first null check in getOrCreateComponentManager sees a fully
     * published manager written by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Set in onCreate only when the application is itself a GeneratedComponentManager; otherwise
     * it stays null.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getOrCreateComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating a manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    /**
     * Field initializers run before the constructor body, so the lock exists before anything can
     * call getOrCreateComponentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so the component is fetched at most once per activity instance, even if inject
     * is called again.
     */
    private boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory with Hilt's so that view models created for this
        // activity can receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_DualEarbudsActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available, ahead of onCreate.
        addOnContextAvailableListener(new ActivityInjectListener(this, 2));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            DualEarbudsComponent component = (DualEarbudsComponent) generatedComponent();
            DualEarbudsActivity activity = (DualEarbudsActivity) this;
            // getClass throws NullPointerException if the generated component is null; it has no
            // other effect on the activity.
            component.getClass();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application applicationContext = getApplication();
        // If the application is not a GeneratedComponentManager, savedStateHandleHolder stays null, and
        // onDestroy has to allow for that.
        if (applicationContext instanceof GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder createHandleHolder = getOrCreateComponentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = createHandleHolder;
            // Extras are attached only when the holder reports itself invalid, so a holder that is
            // already valid keeps its existing extras.
            if (createHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing runs after super.onDestroy, so the holder is still intact while the superclass
        // tears down.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
