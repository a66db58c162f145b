/*
 * Dagger members injector for TokenInterceptor: each injectMembers call takes a Retrofit from the
 * provider and assigns it to the interceptor's retrofit field.
 */
package com.rendania.upup.comm.net.interceptor;

import javax.inject.Provider;

import dagger.MembersInjector;

import retrofit2.Retrofit;

public final class TokenInterceptor_MembersInjector implements MembersInjector {
    private final Provider retrofitProvider;

    public TokenInterceptor_MembersInjector(Provider objectProvider) {
        this.retrofitProvider = objectProvider;
    }

    public static MembersInjector create(Provider objectProvider) {
        return new TokenInterceptor_MembersInjector(objectProvider);
    }

    public static void injectRetrofit(TokenInterceptor tokenInterceptor, Retrofit retrofit) {
        tokenInterceptor.retrofit = retrofit;
    }

    public void injectMembers(TokenInterceptor tokenInterceptor) {
        injectRetrofit(tokenInterceptor, (Retrofit) this.retrofitProvider.get());
    }

    @Override // dagger.MembersInjector
    public void injectMembers(Object obj) {
        injectMembers((TokenInterceptor) obj);
    }
}
