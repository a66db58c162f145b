package co.rendania.custom_translation.ui.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.k_2;

/**
 * Only LabActivity may extend this class, since inject() casts this to LabActivity and any other
 * subclass throws.
 */
public abstract class Hilt_LabActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements u5.b_2 {
    private volatile b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private k_2 savedStateHandleHolder;

    public Hilt_LabActivity() {
        addOnContextAvailableListener(new lazyMusicHelper.CallTransActivityListener(this, 4));
    }

    public u5.b_2 componentManager() {
        return componentManagerInternal();
    }

    public final b_2 componentManagerInternal() {
        // Double-checked locking: the volatile field allows a lock-free fast path, and the second
        // null check stops a duplicate manager under contention.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public b_2 createComponentManager() {
        return new b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return s5.d.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Guarded so repeated calls inject only once.
        if (!this.injected) {
            this.injected = true;
            LabComponent component = (LabComponent) generatedComponent();
            LabActivity labActivity = (LabActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs only if the Application implements the interface this class implements. Otherwise
        // the holder stays null and onDestroy does nothing.
        if (getApplication() instanceof u5.b_2) {
            k_2 holder = componentManagerInternal().b();
            this.savedStateHandleHolder = holder;
            if (holder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the creation extras stored in onCreate once the activity is destroyed.
        k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
