package com.rendania.upup.comm.net.interceptor;

import provider.ObjectProvider;

import injector.MemberInjector;

import retrofit2.Retrofit;

public final class TokenInterceptor_MembersInjector implements MemberInjector {
    private final ObjectProvider retrofitProvider;

    public TokenInterceptor_MembersInjector(ObjectProvider objectProvider) {
        this.retrofitProvider = objectProvider;
    }

    public static MemberInjector create(ObjectProvider objectProvider) {
        return new TokenInterceptor_MembersInjector(objectProvider);
    }

    public static void injectRetrofit(TokenInterceptor tokenInterceptor, Retrofit retrofit) {
        // Assigns the field directly, so TokenInterceptor.retrofit must stay visible to this
        // package.
        tokenInterceptor.retrofit = retrofit;
    }

    public void injectMembers(TokenInterceptor tokenInterceptor) {
        // Fetches from the provider on each injection. It must yield a Retrofit, or the cast
        // throws.
        injectRetrofit(tokenInterceptor, (Retrofit) this.retrofitProvider.get());
    }

    @Override // injector.MemberInjector
    public void injectMembers(Object obj) {
        // Passing anything other than a TokenInterceptor throws ClassCastException.
        injectMembers((TokenInterceptor) obj);
    }
}
