/*
 * Dagger factory for SubscriptionRepository: get() takes a SubscriptionApiService from the stored
 * provider and passes it to newInstance, which constructs the repository.
 */
package com.rendania.upup.comm.repo;

import javax.inject.Provider;

import com.rendania.upup.comm.net.SubscriptionApiService;

import dagger.internal.Factory;

public final class SubscriptionRepository_Factory implements Factory {
    private final Provider mApiProvider;

    public SubscriptionRepository_Factory(Provider provider) {
        this.mApiProvider = provider;
    }

    public static SubscriptionRepository_Factory create(Provider provider) {
        return new SubscriptionRepository_Factory(provider);
    }

    public static SubscriptionRepository newInstance(SubscriptionApiService subscriptionApiService) {
        return new SubscriptionRepository(subscriptionApiService);
    }

    @Override
    public SubscriptionRepository get() {
        // The provider is resolved and its result cast on every call, so each get() yields a new
        // SubscriptionRepository.
        return newInstance((SubscriptionApiService) this.mApiProvider.get());
    }
}
