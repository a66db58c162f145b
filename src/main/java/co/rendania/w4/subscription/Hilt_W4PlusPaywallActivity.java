/*
 * Hilt base for W4PlusPaywallActivity. It owns a lazily created ActivityComponentManager, serves
 * that manager's generated component, and swaps the default ViewModel factory for Hilt's activity
 * factory. It also keeps the SavedStateHandleHolder from onCreate until onDestroy. inject() is
 * hooked to context availability in the constructor, so it has run by the time super.onCreate
 * returns. Every later lookup reuses the same manager instance.
 */
package co.rendania.w4.subscription;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

public abstract class Hilt_W4PlusPaywallActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Monitor used only by componentManagerInstance while the manager is still null.
     */
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return componentManagerInstance();
    }

    /**
     * Returns the single manager for this activity. The second null check inside the lock means
     * that concurrent first calls still create only one instance.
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

    /**
     * componentManagerInstance calls this under the lock while the field is null. A subclass may
     * override it to supply a different manager.
     */
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is checked and set first, so repeated listener calls do no work.
        if (!injected) {
            injected = true;
            // Nothing is injected; only the component and activity types are checked.
            PaywallComponent component = (PaywallComponent) generatedComponent();
            W4PlusPaywallActivity activity = (W4PlusPaywallActivity) this;
            component.getClass();
        }
    }

    public Hilt_W4PlusPaywallActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set only when the application implements dagger.hilt.internal.GeneratedComponentManager, so onDestroy must allow
        // null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolderBeforeHilt = componentManagerInstance().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolderBeforeHilt;
            // An invalid holder gets the activity's default ViewModel creation extras, while a
            // valid one keeps what it already has.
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
