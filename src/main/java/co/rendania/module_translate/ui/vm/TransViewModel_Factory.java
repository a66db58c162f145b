/*
 * Dagger factory that builds a new TransViewModel from a MsgBeanRepository and a TranslateRepo on
 * each get() call.
 */
package co.rendania.module_translate.ui.vm;

import javax.inject.Provider;

import co.rendania.module_translate.ui.repo.MsgBeanRepository;
import co.rendania.new_user.repo.TranslateRepo;

import dagger.internal.Factory;

public final class TransViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider translateRepoProvider;

  public TransViewModel_Factory(Provider repositoryProvider,
      Provider translateRepoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.translateRepoProvider = translateRepoProvider;
  }

  @Override
  public TransViewModel get() {
    // Both providers are queried on each call, repository first, and their raw results are cast;
    // passing the two providers to the constructor in swapped order throws ClassCastException
    // here.
    return newInstance((MsgBeanRepository) repositoryProvider.get(), (TranslateRepo) translateRepoProvider.get());
  }

  public static TransViewModel_Factory create(Provider repositoryProvider,
      Provider translateRepoProvider) {
    return new TransViewModel_Factory(repositoryProvider, translateRepoProvider);
  }

  /**
   * Constructor path for callers that already hold both dependencies and need no providers.
   */
  public static TransViewModel newInstance(MsgBeanRepository repository,
      TranslateRepo translateRepo) {
    return new TransViewModel(repository, translateRepo);
  }
}
