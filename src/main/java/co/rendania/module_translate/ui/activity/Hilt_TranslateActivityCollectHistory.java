/*
 * Hilt base for TranslateActivityCollectHistory. It owns a lazily created
 * ActivityComponentManager, injects the subclass exactly once from a context-available listener
 * added in the constructor, and hands ViewModel creation to Hilt's activity factory. Because the
 * listener fires during super.onCreate, the fields are injected before the subclass body of
 * onCreate continues. A SavedStateHandleHolder taken from the component manager is given default
 * extras in onCreate and released in onDestroy.
 */
package co.rendania.module_translate.ui.activity;

public abstract class Hilt_TranslateActivityCollectHistory<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends com.rendania.upup.comm.base.BaseActivity<VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the unsynchronized read in lazyComponentManager never sees a partly built
     * manager. The lock below serialises the first creation, so only one manager is made.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final java.lang.Object componentManagerLock = new java.lang.Object();
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Once true, inject does nothing, which keeps a second context-available callback from
     * re-injecting fields.
     */
    private boolean injected = false;
    
    public Hilt_TranslateActivityCollectHistory() {
        super();
        _initHiltInternal();
    }
    
    private void _initHiltInternal() {
        // Added in the constructor so the listener exists before the context becomes available and
        // inject can run at that moment.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(android.content.Context context) {
                inject();
            }
        });
    }
    
    private void initSavedStateHandleHolder() {
        // Applies only when the application hosts Hilt components; otherwise
        // savedStateHandleHolder remains null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = lazyComponentManager().getSavedStateHandleHolder();
            // A holder that is still valid keeps its current extras, and only an invalid one is
            // filled with the default creation extras.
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
     * Double-checked lazy creation: the outer check avoids locking after the first call, and the
     * inner check covers two threads racing on that first call.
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
        // Hilt wraps the superclass factory, so ViewModels without Hilt bindings still come from
        // the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public void inject() {
        // The flag is set before the injector call, so a failure during injection does not lead to
        // a retry.
        if (!injected) {
            injected = true;
            ((co.rendania.module_translate.ui.activity.TranslateActivityCollectHistory_GeneratedInjector) generatedComponent()).injectTranslateActivityCollectHistory(((co.rendania.module_translate.ui.activity.TranslateActivityCollectHistory) (this)));
        }
    }
    
    @androidx.annotation.CallSuper()
    @java.lang.Override
    public void onCreate(@androidx.annotation.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, by which point injection has already happened through the
        // listener.
        initSavedStateHandleHolder();
    }
    
    @java.lang.Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the holder is never assigned when the application is not a Hilt
        // component manager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
