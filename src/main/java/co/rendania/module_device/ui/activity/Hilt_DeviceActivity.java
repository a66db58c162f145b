/*
 * Sets up dependency injection for the device activity. The constructor registers a context
 * listener that runs inject once, and inject reaches the generated component through a lazily
 * created manager shared by all callers. onCreate and onDestroy store and later clear view model
 * creation extras on a holder taken from that manager. The default view model factory is wrapped
 * through the Hilt helper.
 */
package co.rendania.module_device.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.rendania.upup.base.mvvm.vm.BaseViewModel;
import com.rendania.upup.comm.base.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.di.viewmodel.HiltViewModelFactories;

import component.ComponentHolder;

public abstract class Hilt_DeviceActivity<VB extends ViewBinding, VM extends BaseViewModel>
        extends BaseActivity<VB, VM>
        implements ComponentHolder {

    /**
     * Created at most once by componentManagerHolder. It is volatile so a reference written under
     * the lock is seen by threads that skip the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DeviceActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    public ComponentHolder componentManager() {
        return this.componentManagerHolder();
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from each creating a manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerHolder() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerHolder().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag keeps injection to a single run even if the context listener fires again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The entry point declares no members, so only the casts remain
        ((ActivityComponent) this.generatedComponent()).getClass();
        ((DeviceActivity) this).getClass();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.app.Application applicationContext = this.getApplication();
        // The holder is assigned only when the application is a ComponentHolder, since && stops
        // early otherwise. If it is not assigned it stays null, which onDestroy checks for.
        if (applicationContext instanceof ComponentHolder
                && (this.savedStateHandleHolder = this.componentManagerHolder().b()).a()) {
            this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
