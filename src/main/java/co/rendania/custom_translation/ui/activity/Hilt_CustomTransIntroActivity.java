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
 * Only CustomTransIntroActivity may extend this class, because inject() casts this to it and any
 * other subclass fails the cast.
 */
public abstract class Hilt_CustomTransIntroActivity<VB extends ViewBinding, VM extends BaseViewModel> extends BaseActivity<VB, VM> implements u5.b_2 {
    private volatile b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private k_2 savedStateHandleHolder;

    public Hilt_CustomTransIntroActivity() {
        addOnContextAvailableListener(new lazyMusicHelper.CallTransActivityListener(this, 3));
    }

    public u5.b_2 componentManager() {
        return componentManagerInternal();
    }

    public final b_2 componentManagerInternal() {
        // Double-checked locking: the volatile read avoids the lock once the manager is set, and
        // the inner check keeps creation to one instance.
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
        // The flag makes injection happen only once per instance.
        if (!this.injected) {
            this.injected = true;
            CustomTransIntroComponent component = (CustomTransIntroComponent) generatedComponent();
            CustomTransIntroActivity customTransIntroActivity = (CustomTransIntroActivity) this;
            component.getClass();
        }
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Only when the Application implements the same interface is the holder fetched. Otherwise
        // it stays null and onDestroy skips it.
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
        // Clears the creation extras assigned in onCreate, so they are not held past destroy.
        k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
