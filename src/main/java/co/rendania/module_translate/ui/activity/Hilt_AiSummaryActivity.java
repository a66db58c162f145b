/*
 * Hilt base for AiSummaryActivity. It lazily builds one ActivityComponentManager per activity and
 * injects the subclass once through the generated component. Injection is triggered by a
 * context-available listener registered in the constructor, so it happens while super.onCreate
 * runs, before subclass code uses the injected fields. The class also routes ViewModel creation
 * through Hilt's factory and keeps a SavedStateHandleHolder that onCreate prepares and onDestroy
 * clears.
 */
package co.rendania.module_translate.ui.activity;

public abstract class Hilt_AiSummaryActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Together with the lock below, this gives double-checked creation. Volatile lets the unlocked
     * read see a fully built manager, and the second null check inside the lock stops two threads
     * from building two managers.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Makes inject idempotent, so a repeated context-available event or a direct call does not
     * inject a second time.
     */
    private boolean injected = false;
    
    public Hilt_AiSummaryActivity() {
        super();
        _initHiltInternal();
    }
    
    private void _initHiltInternal() {
        // Registered from the constructor because the listener has to be in place before the
        // activity's context becomes available.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(android.content.Context context) {
                inject();
            }
        });
    }
    
    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a Hilt component manager. The holder then stays
        // null, which is why onDestroy checks it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default ViewModel creation extras; a valid one
            // keeps the extras it already has.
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
     * The first caller creates the manager and every later call returns the same instance.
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
    
    @Override
    public final java.lang.Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }
    
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt-annotated ViewModels receive their
        // dependencies, while other ViewModels fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public void inject() {
        if (!injected) {
            injected = true;
            ((co.rendania.module_translate.ui.activity.AiSummaryActivity_GeneratedInjector) generatedComponent()).injectAiSummaryActivity(((co.rendania.module_translate.ui.activity.AiSummaryActivity) (this)));
        }
    }
    
    @androidx.annotation.CallSuper
    @java.lang.Override
    public void onCreate(@androidx.annotation.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the listener has already called inject.
        initSavedStateHandleHolder();
    }
    
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder skipped setup, so the clear is guarded.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
