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
 * Only CustomTransActivity may extend this class, since inject() casts this to it and any other
 * subclass throws ClassCastException.
 */
public abstract class Hilt_CustomTransActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements u5.b_2 {
    private volatile b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private k_2 savedStateHandleHolder;

    public Hilt_CustomTransActivity() {
        addOnContextAvailableListener(new lazyMusicHelper.CallTransActivityListener(this, 2));
    }

    public u5.b_2 componentManager() {
        return componentManagerInternal();
    }

    public final b_2 componentManagerInternal() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from creating two managers.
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
        // Runs at most once per instance, even if called again.
        if (!this.injected) {
            this.injected = true;
            CustomTransComponent component = (CustomTransComponent) generatedComponent();
            CustomTransActivity customTransActivity = (CustomTransActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the Application lacks the interface this class implements. The holder then
        // stays null, and onDestroy clears nothing.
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
        // Drops the creation extras stored in onCreate, so the holder does not keep them after
        // destroy.
        k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
