package com.rendania.module_mine.ui.activity;

import com.rendania.module_login.ui.activity.ActivityInjectListener;

public abstract class Hilt_DurationExpiredActivity<VB extends androidx.viewbinding.ViewBinding, VM extends com.rendania.upup.base.mvvm.vm.BaseViewModel> extends
        com.rendania.upup.comm.base.BaseActivity<VB, VM> implements u5.b_2 {
    private volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder;


    public u5.b_2 componentManager() {
        return activityComponentManager();
    }

    /**
     * Lazily created once; volatile makes the unlocked first check sound, and the locked recheck
     * prevents a second createComponentManager call in a race.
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
     * At most one run per instance; the generatedComponent cast throws if the component does not
     * implement DurationExpiredComponent.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            DurationExpiredComponent component = (DurationExpiredComponent) generatedComponent();
            DurationExpiredActivity activity = (DurationExpiredActivity) this;
            // Fails fast when the generated component is missing
            component.getClass();
        }
    }

    public Hilt_DurationExpiredActivity() {
        super();
        this.addOnContextAvailableListener(new ActivityInjectListener(this, 6));
    }


    @Override
    @androidx.annotation.CallSuper
    public void onCreate(@androidx.annotation.Nullable
                         android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the && short-circuits, so activityComponentManager is not
        // touched here unless the application implements u5.b_2.
        if (getApplication() instanceof u5.b_2 && (savedStateHandleHolder = activityComponentManager().b()).a()) {
            savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // Only set by onCreate, so this check covers a destroy that follows a skipped assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
