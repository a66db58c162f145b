/*
 * Holds the application-wide dependency graph. The constructor stores the ten module instances it
 * is given. It then wraps twelve ApiServiceProvider instances, ids 0 to 11, in DoubleCheck, so
 * each service, DAO or repository is created on first use and reused afterwards.
 * ViewModelComponentImpl and ViewModelSwitchProvider read these provider fields directly when they
 * build repositories, so view models that use the same service share one object. The implemented
 * interfaces let callers fetch the subscription API service, read the fragment context flag set
 * and obtain builders for activity-retained components.
 */
package app.di;

import co.rendania.custom_translation.di.DICustomTranslationApiServiceModule;
import co.rendania.module_translate.di.DIHistoryDaoProvider;
import co.rendania.new_user.di.DITranslateApiServiceModule;

import com.rendania.module_home.di.DIHomeApiServiceModule;
import com.rendania.module_home.net.HomeApiService;
import com.rendania.module_home.ui.repo.HomeRepository;
import com.rendania.module_login.di.DILoginApiServiceModule;
import com.rendania.module_mine.di.DIMineApiServiceModule;
import com.rendania.upup.comm.di.DICommApiServiceModule;
import com.rendania.upup.comm.di.DINetworkModule;
import com.rendania.upup.comm.di.DISubscriptionApiServiceModule;
import com.rendania.upup.comm.net.SubscriptionApiService;
import com.rendania.upup.comm.service.subscription.SubscriptionEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import injector.App_GeneratedInjector;

import java.util.Collections;
import java.util.Set;

/**
 * subscriptionApiService() answers SubscriptionEntryPoint, getDisableFragmentGetContextFix()
 * answers the fragment fix entry point, and retainedComponentBuilder() answers the
 * retained-component builder entry point.
 */
public final class AppComponentImpl implements App_GeneratedInjector, SubscriptionEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Module instances supplied at construction and never reassigned. The ApiServiceProvider
     * instances receive this whole component rather than individual modules.
     */
    public final DICommApiServiceModule commApiServiceModule;
    public final ApplicationContextModule applicationContextHolder;
    public final DILoginApiServiceModule loginApiServiceModule;
    public final DICustomTranslationApiServiceModule customTranslationApiServiceModule;
    public final DISubscriptionApiServiceModule subscriptionApiServiceModule;
    public final DINetworkModule networkModule;
    public final DIMineApiServiceModule mineApiServiceModule;
    public final DIHomeApiServiceModule homeApiServiceModule;
    public final DITranslateApiServiceModule translateApiServiceModule;
    public final DIHistoryDaoProvider historyDaoProvider;
    /**
     * Set to this same instance as the first step of the constructor.
     */
    public final AppComponentImpl self;
    /**
     * Each Provider field wraps an ApiServiceProvider whose integer id picks what it builds. Ids 0
     * to 11 are used once each. The constructor, not the declaration order, fixes which id a field
     * gets: for example homeUseCase is 4 and homeApiService is 5.
     */
    public final Provider translateRepoProvider;
    public final Provider msgBeanRepoProvider;
    public final Provider subscriptionApiService;
    public final Provider mineApiService;
    public final Provider homeApiService;
    public final Provider homeUseCase;
    public final Provider translateApiService;
    public final Provider historyDao;
    public final Provider commApiService;
    public final Provider loginApiService;
    public final Provider tokenProvider;
    public final Provider customTranslationRepo;

    /**
     * Stores every module before creating any provider. DoubleCheck wrappers do not call through
     * until their first get(), so no service is built during construction.
     */
    public AppComponentImpl(ApplicationContextModule applicationContextHolder, DICommApiServiceModule commApiServiceModule, DICustomTranslationApiServiceModule customTranslationApiServiceModule, DIHistoryDaoProvider historyDaoProvider, DIHomeApiServiceModule homeApiServiceModule, DILoginApiServiceModule loginApiServiceModule, DIMineApiServiceModule mineApiServiceModule, DINetworkModule networkModule, DISubscriptionApiServiceModule subscriptionApiServiceModule, DITranslateApiServiceModule translateApiServiceModule) {
        this.self = this;
        this.subscriptionApiServiceModule = subscriptionApiServiceModule;
        this.networkModule = networkModule;
        this.mineApiServiceModule = mineApiServiceModule;
        this.homeApiServiceModule = homeApiServiceModule;
        this.translateApiServiceModule = translateApiServiceModule;
        this.historyDaoProvider = historyDaoProvider;
        this.commApiServiceModule = commApiServiceModule;
        this.applicationContextHolder = applicationContextHolder;
        this.loginApiServiceModule = loginApiServiceModule;
        this.customTranslationApiServiceModule = customTranslationApiServiceModule;
        // Singleton providers, each cached after its first get()
        this.translateRepoProvider = DoubleCheck.provider(new ApiServiceProvider(this, 2));
        this.msgBeanRepoProvider = DoubleCheck.provider(new ApiServiceProvider(this, 1));
        this.subscriptionApiService = DoubleCheck.provider(new ApiServiceProvider(this, 0));
        this.mineApiService = DoubleCheck.provider(new ApiServiceProvider(this, 3));
        this.homeApiService = DoubleCheck.provider(new ApiServiceProvider(this, 5));
        this.homeUseCase = DoubleCheck.provider(new ApiServiceProvider(this, 4));
        this.translateApiService = DoubleCheck.provider(new ApiServiceProvider(this, 6));
        this.historyDao = DoubleCheck.provider(new ApiServiceProvider(this, 7));
        this.commApiService = DoubleCheck.provider(new ApiServiceProvider(this, 8));
        this.loginApiService = DoubleCheck.provider(new ApiServiceProvider(this, 9));
        this.tokenProvider = DoubleCheck.provider(new ApiServiceProvider(this, 11));
        this.customTranslationRepo = DoubleCheck.provider(new ApiServiceProvider(this, 10));
    }

    /**
     * Builds a new HomeRepository on every call, unlike the cached services. View models built by
     * cases 5, 16, 48 and 53 of ViewModelSwitchProvider each get their own repository, while all
     * of them share the one HomeApiService held by the DoubleCheck provider.
     */
    public static HomeRepository createHomeRepository(AppComponentImpl appComponentImpl) {
        return new HomeRepository((HomeApiService) appComponentImpl.homeApiService.get());
    }

    @Override
    public final SubscriptionApiService subscriptionApiService() {
        // Returns the instance cached by DoubleCheck. Entry-point callers and the subscription
        // view models built in ViewModelSwitchProvider cases 24, 51 and 52 therefore work with the
        // same SubscriptionApiService object.
        return (SubscriptionApiService) this.subscriptionApiService.get();
    }

    /**
     * No module contributes to the set, so fragments keep Hilt's getContext fix.
     */
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a fresh builder on every call, each constructed with this component.
        return new ActivityRetainedCBuilder(this);
    }
}
