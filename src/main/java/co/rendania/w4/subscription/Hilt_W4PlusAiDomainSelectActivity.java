/*
 * Gives W4PlusAiDomainSelectActivity its Hilt wiring on top of BaseActivity. One
 * ActivityComponentManager is created lazily and shared by generatedComponent, componentManager
 * and the SavedStateHandleHolder lookup in onCreate. The constructor registers inject() as a
 * context-available listener, which AndroidX fires during ComponentActivity.onCreate, so it runs
 * inside the super.onCreate call before the holder is read. onCreate keeps the holder and fills in
 * missing creation extras, and onDestroy clears it after super.onDestroy.
 */
package co.rendania.w4.subscription;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

public abstract class Hilt_W4PlusAiDomainSelectActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so that a manager built under the lock in componentManagerInstance is seen fully
     * built by threads that read it without locking.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * This flag is set before the casts, so a second context-available dispatch returns at once
     * even if the first cast threw.
     */
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInstance();
    }

    /**
     * The outer null check skips the lock once the manager exists. The inner check stops a thread
     * that waited on the lock from replacing the manager the first thread built.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance() {
        if (componentManager == null) {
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
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory, so that Hilt's factory can fall back to it for ViewModels
        // it does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and activity types are checked.
            AiDomainSelectComponent component = (AiDomainSelectComponent) generatedComponent();
            W4PlusAiDomainSelectActivity activity = (W4PlusAiDomainSelectActivity) this;
            component.getClass();
        }
    }

    public Hilt_W4PlusAiDomainSelectActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application does not implement dagger.hilt.internal.GeneratedComponentManager, the holder stays null; onDestroy checks
        // for that.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderBeforeHilt = componentManagerInstance().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderBeforeHilt;
            if (savedStateHandleHolderBeforeHilt.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
