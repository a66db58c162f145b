package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_DurationIncreaseActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements u5.b_2 {
    private volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder;


    public u5.b_2 componentManager() {
        return activityComponentManager();
    }

    /**
     * Returns the same manager on every call; the lock is taken only while it is still null, and
     * the recheck inside stops a duplicate.
     */
    public final dagger.hilt.android.internal.managers.b_2 activityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public dagger.hilt.android.internal.managers.b_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return s5.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * injected is set before the lookup, so a throwing cast still leaves later calls as no-ops.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            DurationIncreaseComponent component = (DurationIncreaseComponent) generatedComponent();
            DurationIncreaseActivity activity = (DurationIncreaseActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_DurationIncreaseActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 8));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation extras are attached only when the application implements u5.b_2 and a() on the
        // holder returns true.
        if (getApplication() instanceof u5.b_2 && (savedStateHandleHolder = activityComponentManager().b()).a()) {
            savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // Clearing a after super.onDestroy drops the extras reference; null here means onCreate
        // never stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
