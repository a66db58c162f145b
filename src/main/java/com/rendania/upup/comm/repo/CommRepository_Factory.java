package com.rendania.upup.comm.repo;

import provider.ObjectProvider;

import com.rendania.upup.comm.net.CommApiService;

import factory.AttemptResultCallback;

/**
 * Supplies CommRepository instances. Each get asks the provider for the API service again, so
 * every call builds a new repository.
 */
public final class CommRepository_Factory implements AttemptResultCallback {
    private final ObjectProvider mApiProvider;

    public CommRepository_Factory(ObjectProvider provider) {
        this.mApiProvider = provider;
    }

    public static CommRepository_Factory create(ObjectProvider provider) {
        return new CommRepository_Factory(provider);
    }

    public static CommRepository newInstance(CommApiService commApiService) {
        return new CommRepository(commApiService);
    }

    @Override
    public CommRepository get() {
        return newInstance((CommApiService) this.mApiProvider.get());
    }
}
