/*
 * Dagger factory for CommRepository: get() takes a CommApiService from the stored provider and
 * passes it to newInstance, which constructs the repository.
 */
package com.rendania.upup.comm.repo;

import javax.inject.Provider;

import com.rendania.upup.comm.net.CommApiService;

import dagger.internal.Factory;

public final class CommRepository_Factory implements Factory {
    private final Provider mApiProvider;

    public CommRepository_Factory(Provider provider) {
        this.mApiProvider = provider;
    }

    public static CommRepository_Factory create(Provider provider) {
        return new CommRepository_Factory(provider);
    }

    public static CommRepository newInstance(CommApiService commApiService) {
        return new CommRepository(commApiService);
    }

    @Override
    public CommRepository get() {
        // The provider is asked on every call, so each get() returns a new CommRepository.
        return newInstance((CommApiService) this.mApiProvider.get());
    }
}
