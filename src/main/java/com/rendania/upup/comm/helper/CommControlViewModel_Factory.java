package com.rendania.upup.comm.helper;

import provider.ObjectProvider;

import com.rendania.upup.comm.repo.CommRepository;

import factory.AttemptResultCallback;

/**
 * Builds a new CommControlViewModel on every get() call. The repository is fetched from the
 * provider each time, and nothing is cached here.
 */
public final class CommControlViewModel_Factory implements AttemptResultCallback {
    private final ObjectProvider commRepositoryProvider;

    public CommControlViewModel_Factory(ObjectProvider objectProvider) {
        this.commRepositoryProvider = objectProvider;
    }

    public static CommControlViewModel_Factory create(ObjectProvider objectProvider) {
        return new CommControlViewModel_Factory(objectProvider);
    }

    public static CommControlViewModel newInstance(CommRepository commRepository) {
        return new CommControlViewModel(commRepository);
    }

    @Override // factory.AttemptResultCallback
    public CommControlViewModel get() {
        // The provider must yield a CommRepository, or the cast throws ClassCastException.
        return newInstance((CommRepository) this.commRepositoryProvider.get());
    }
}
