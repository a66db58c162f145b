package co.rendania.w4.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;

/**
 * Base for FreeTalkLCActivity. It builds its component lazily, injects once, and ties the
 * saved-state holder to the activity's lifecycle.
 */
public abstract class Hilt_FreeTalkLCActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseTranslateActivity<VB, VM> implements t5.b_2 {
    /**
     * Volatile, so a manager published by one thread under the lock is seen fully built by every
     * other thread.
     */
    private volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    private final Object componentManagerLock = new Object();

    private dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder;

    private boolean injected = false;

    public t5.b_2 componentManager() {
        return getComponentManager();
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking: the unlocked read keeps later calls cheap, and the second check
        // inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public Hilt_FreeTalkLCActivity() {
        // Registered in the constructor so the listener is already in place when the context
        // becomes available. The meaning of 13 is given by f_2.
        addOnContextAvailableListener(new co.rendania.custom_translation.ui.activity.f_2(this, 13));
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
        // The flag makes injection happen at most once, however many times this is called.
        if (!injected) {
            injected = true;
            v injector = (v) this.generatedComponent();
            FreeTalkLCActivity freeTalkLCActivity = (FreeTalkLCActivity) this;
            injector.getClass();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application does not implement t5.b_2, the holder is never fetched and the
        // field stays null. onDestroy allows for that.
        if (getApplication() instanceof t5.b_2) {
            dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.getComponentManager().b();
            this.savedStateHandleHolder = savedStateHandleHolder;
            // Creation extras are stored only when the holder's a() returns true. They are read
            // after super.onCreate has run.
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.k_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // Null when onCreate skipped the holder. Clearing a drops the extras stored in onCreate,
        // so the holder no longer refers to them after destroy.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

}
