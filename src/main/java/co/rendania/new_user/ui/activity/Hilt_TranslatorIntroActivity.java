/*
 * Adds Hilt injection under TranslatorIntroActivity, on top of BaseNewUserActivity. The
 * constructor hooks inject to the context becoming available, so injection precedes onCreate.
 * inject gets the component from an ActivityComponentManager built once on demand. onCreate gives
 * extras to an invalid saved-state holder and onDestroy clears it.
 * getDefaultViewModelProviderFactory layers Hilt's activity factory over the default.
 */
package co.rendania.new_user.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;



public abstract class Hilt_TranslatorIntroActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseNewUserActivity<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile because getComponentManager reads it outside the lock before deciding whether to
     * create it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Prevents a second injection; only the first inject call passes the check.
     */
    private boolean injected = false;
    /**
     * Null until onCreate fetches it, and stays null if the application is not a
     * GeneratedComponentManager.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_TranslatorIntroActivity() {
        // Running on context availability places injection before any code in the subclass
        // onCreate.
        addOnContextAvailableListener(context -> inject());
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * Double-checked locking yields one shared manager; after the first creation no caller takes
     * the lock.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory, which Hilt's factory uses for view models it does
        // not supply.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            TranslatorIntroActivityMarker ft = ((TranslatorIntroActivityMarker) generatedComponent());
            TranslatorIntroActivity activity = (TranslatorIntroActivity) this;
            ft.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a GeneratedComponentManager, the holder is never fetched and stays
        // null for onDestroy.
        if (getApplication() instanceof GeneratedComponentManager
                && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Clears only a holder that onCreate actually fetched.
            savedStateHandleHolder.clear();
        }
    }
}
