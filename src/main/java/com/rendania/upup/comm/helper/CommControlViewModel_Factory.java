/*
 * Dagger factory for CommControlViewModel: get() asks the provider for a CommRepository and builds
 * a new view model from it, and the static create and newInstance helpers let generated code build
 * the factory or the view model directly.
 */
package com.rendania.upup.comm.helper;

import javax.inject.Provider;

import com.rendania.upup.comm.repo.CommRepository;

import dagger.internal.Factory;

public final class CommControlViewModel_Factory implements Factory {
    private final Provider commRepositoryProvider;

    public CommControlViewModel_Factory(Provider objectProvider) {
        this.commRepositoryProvider = objectProvider;
    }

    public static CommControlViewModel_Factory create(Provider objectProvider) {
        return new CommControlViewModel_Factory(objectProvider);
    }

    public static CommControlViewModel newInstance(CommRepository commRepository) {
        return new CommControlViewModel(commRepository);
    }

    /**
     * Each call builds a new view model and fetches the repository from the provider again.
     */
    @Override // factory.AttemptResultCallback
    public CommControlViewModel get() {
        return newInstance((CommRepository) this.commRepositoryProvider.get());
    }
}
