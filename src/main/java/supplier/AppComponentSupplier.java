/*
 * Gives Hilt_App its application component: get() builds an AppComponentImpl from the
 * application's context module and the app's feature modules.
 */
package supplier;

import app.di.AppComponentImpl;

import co.rendania.custom_translation.di.DICustomTranslationApiServiceModule;
import co.rendania.module_translate.di.DIHistoryDaoProvider;
import co.rendania.new_user.di.DITranslateApiServiceModule;

import com.rendania.module_home.di.DIHomeApiServiceModule;
import com.rendania.module_login.di.DILoginApiServiceModule;
import com.rendania.module_mine.di.DIMineApiServiceModule;
import com.rendania.upup.Hilt_App;
import com.rendania.upup.comm.di.DICommApiServiceModule;
import com.rendania.upup.comm.di.DINetworkModule;
import com.rendania.upup.comm.di.DISubscriptionApiServiceModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application component, with its modules, the first time Hilt_App's component manager
 * is asked for it.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    private final Hilt_App app;

    /**
     * The app is kept only so that get() can wrap it in an ApplicationContextModule.
     */
    public AppComponentSupplier(Hilt_App app) {
        this.app = app;
    }

    @Override
    public Object get() {
        // Each call builds a new component with new module instances, so any reuse of the
        // component is up to the caller. The arguments are positional, so their order follows
        // AppComponentImpl's constructor.
        return new AppComponentImpl(new ApplicationContextModule(app), new DICommApiServiceModule(),
                new DICustomTranslationApiServiceModule(), new DIHistoryDaoProvider(),
                new DIHomeApiServiceModule(), new DILoginApiServiceModule(), new DIMineApiServiceModule(),
                new DINetworkModule(), new DISubscriptionApiServiceModule(), new DITranslateApiServiceModule());
    }
}
