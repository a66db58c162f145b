package co.rendania.w4.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

/**
 * Base for ListenLiveActivity. It builds its component lazily, injects once, and ties the
 * saved-state holder to the activity's lifecycle.
 */
public abstract class Hilt_ListenLiveActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements t5.b_2 {
    private volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    private dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder;

    private boolean injected = false;

    public t5.b_2 componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking on a volatile field: only one manager is ever created, and other
        // threads see it fully built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_ListenLiveActivity() {
        // Registered in the constructor so the listener is already in place when the context
        // becomes available. The meaning of 15 is given by f_2.
        addOnContextAvailableListener(new co.rendania.custom_translation.ui.activity.f_2(this, 15));
    }

    public dagger.hilt.android.internal.managers.b_2 createComponentManager(){
        return new dagger.hilt.android.internal.managers.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return r5.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    public void inject() {
        // Runs at most once. Later calls do nothing.
        if (!injected) {
            injected = true;
            F_2 injector = (F_2) this.generatedComponent();
            ListenLiveActivity listenLiveActivity = (ListenLiveActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application does not implement t5.b_2, the holder stays null. onDestroy checks
        // for that.
        if (getApplication() instanceof t5.b_2) {
            dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.getComponentManager().b();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing a drops the extras stored in onCreate once the activity is destroyed.
        dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

}
