/*
 * Serves as a single provider class for twelve different bindings, picking which one to build from
 * the providerId fixed at construction. Each get() runs the matching switch case against the
 * shared AppComponentImpl, reading its module objects and calling its other providers, so those
 * fields must be set before get() is first called. Most cases take a Retrofit from
 * msgBeanRepoProvider and have a module turn it into an API service. The rest call the network
 * module or the history DAO factory, or build a HomeUseCase or a CustomTranslationRepo.
 */
package app.di;

import co.rendania.custom_translation.net.CustomTranslationApiService;
import co.rendania.custom_translation.repo.CustomTranslationRepo;
import co.rendania.module_translate.di.DIHistoryDaoProvider_ProvideHistoryDaoFactory;
import co.rendania.new_user.net.TranslateApiService;

import com.rendania.module_home.HomeUseCase;
import com.rendania.module_home.net.HomeApiService;
import com.rendania.module_login.net.LoginApiService;
import com.rendania.module_mine.net.MineApiService;
import com.rendania.upup.comm.di.DICommApiServiceModule_ProvideCommApiServiceFactory;
import com.rendania.upup.comm.di.DINetworkModule_ProvideLocalOkHttpClientFactory;
import com.rendania.upup.comm.di.DINetworkModule_ProvideLocalRetrofitFactory;
import com.rendania.upup.comm.di.DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Provider {
    public final AppComponentImpl singletonImpl;
    /**
     * Only 0 through 11 are handled. The constructor accepts any other value, and the failure
     * comes later, when get() throws an AssertionError carrying the id.
     */
    public final int providerId;

    public ApiServiceProvider(AppComponentImpl singletonImpl, int providerId) {
        this.singletonImpl = singletonImpl;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        // Nothing is cached in this class, so every call reruns its case. For example, providerId
        // 4 builds a new HomeUseCase over whatever createHomeRepository returns each time. Any
        // single-instance behaviour must come from wrapping this provider.
        switch (providerId) {
            case 0: {
                return DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory.provideSubscriptionApiService(
                        singletonImpl.subscriptionApiServiceModule,
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
            }
            case 1: {
                // Casts the value from translateRepoProvider to OkHttpClient, so that provider
                // must yield one or the cast throws ClassCastException.
                return DINetworkModule_ProvideLocalRetrofitFactory.provideLocalRetrofit(
                        singletonImpl.networkModule,
                        (OkHttpClient) singletonImpl.translateRepoProvider.get());
            }
            case 2: {
                return DINetworkModule_ProvideLocalOkHttpClientFactory.provideLocalOkHttpClient(
                        singletonImpl.networkModule);
            }
            case 3: {
                // Module-built services in cases 3, 5, 6, 9 and 11 pass through
                // Preconditions.checkNotNull before they are returned. Cases 0, 1, 2, 7 and 8 return
                // the factory result without that call.
                MineApiService service = singletonImpl.mineApiServiceModule.provideCommApiService(
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
                Preconditions.checkNotNull(service);
                return service;
            }
            case 4: {
                return new HomeUseCase(AppComponentImpl.createHomeRepository(singletonImpl));
            }
            case 5: {
                HomeApiService service = singletonImpl.homeApiServiceModule.provideHomeApiService(
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
                Preconditions.checkNotNull(service);
                return service;
            }
            case 6: {
                TranslateApiService service = singletonImpl.translateApiServiceModule.provideCommApiService(
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
                Preconditions.checkNotNull(service);
                return service;
            }
            case 7: {
                return DIHistoryDaoProvider_ProvideHistoryDaoFactory.provideHistoryDao(
                        singletonImpl.historyDaoProvider);
            }
            case 8: {
                return DICommApiServiceModule_ProvideCommApiServiceFactory.provideCommApiService(
                        singletonImpl.commApiServiceModule,
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
            }
            case 9: {
                LoginApiService service = singletonImpl.loginApiServiceModule.provideCommApiService(
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
                Preconditions.checkNotNull(service);
                return service;
            }
            case 10: {
                // The repo is built with no arguments, and mApi is assigned afterwards from
                // tokenProvider, cast to CustomTranslationApiService, the same type that case 11
                // builds.
                CustomTranslationRepo repo = new CustomTranslationRepo();
                repo.mApi = (CustomTranslationApiService) singletonImpl.tokenProvider.get();
                return repo;
            }
            case 11: {
                CustomTranslationApiService service = singletonImpl.customTranslationApiServiceModule.provideCommApiService(
                        (Retrofit) singletonImpl.msgBeanRepoProvider.get());
                Preconditions.checkNotNull(service);
                return service;
            }
            default: throw new AssertionError(providerId);
        }
    }
}
