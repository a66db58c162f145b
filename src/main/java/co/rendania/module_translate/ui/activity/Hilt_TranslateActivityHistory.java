/*
 * Hilt base for TranslateActivityHistory. It creates an ActivityComponentManager on first use and
 * injects the subclass once, from a context-available listener registered in the constructor. That
 * listener runs inside super.onCreate, so injected fields are ready before subclass setup. The
 * class also swaps in Hilt's ViewModel factory and manages a SavedStateHandleHolder across
 * onCreate and onDestroy.
 */
package co.rendania.module_translate.ui.activity;

public abstract class Hilt_TranslateActivityHistory<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Read without a lock on the fast path. Volatile makes that read safe, and the lock object
     * below guards creation.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guard that limits injection to a single run per activity instance.
     */
    private boolean injected = false;
    
    public Hilt_TranslateActivityHistory() {
        super();
        _initHiltInternal();
    }
    
    private void _initHiltInternal() {
        // Must be registered before the activity's context is available, which is why this runs
        // from the constructor.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(android.content.Context context) {
                inject();
            }
        });
    }
    
    private void initSavedStateHandleHolder() {
        // When the application is not a Hilt component manager, no holder is taken and the field
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder gets the default ViewModel creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }
    
    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }
    
    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    
    /**
     * The first call builds the manager under the lock, and later calls return the stored instance
     * without locking.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager lazyComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    @java.lang.Override
    public final java.lang.Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }
    
    @java.lang.Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt ViewModels and delegates any others to the superclass
        // factory passed in here.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public void inject() {
        // Setting the flag first means a failing injection is not attempted again on a later call.
        if (!injected) {
            injected = true;
            ((co.rendania.module_translate.ui.activity.TranslateActivityHistory_GeneratedInjector) generatedComponent()).injectTranslateActivityHistory(((co.rendania.module_translate.ui.activity.TranslateActivityHistory) (this)));
        }
    }
    
    @androidx.annotation.CallSuper()
    @java.lang.Override
    public void onCreate(@androidx.annotation.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when injection from the listener has already completed.
        initSavedStateHandleHolder();
    }
    
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // The holder may be null if setup was skipped, so it is cleared only when present.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
