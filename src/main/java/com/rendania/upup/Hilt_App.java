/*
 * Application base class that links the app to a Hilt application component. It owns an
 * ApplicationComponentManager built with an AppComponentSupplier for this app and returns its
 * component through generatedComponent. onCreate runs the one-time injection step before BaseApp's
 * own setup.
 */
package com.rendania.upup;

import supplier.AppComponentSupplier;

import injector.App_GeneratedInjector;

import com.rendania.upup.base.BaseApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_App extends BaseApp implements GeneratedComponentManager {

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new AppComponentSupplier(this));

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * Guard so the injection step runs at most once however often it is called.
     */
    private boolean injected = false;

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            // The generated injector has nothing to inject into the app.
            App_GeneratedInjector injector = (App_GeneratedInjector) generatedComponent();
            App app = (App) this;
        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so the component is obtained before BaseApp's setup runs.
        hiltInternalInject();
        super.onCreate();
    }
}
