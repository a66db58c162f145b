/*
 * Dagger factory that builds a new HistoryViewModel around a MsgBeanRepository on every get()
 * call.
 */
package co.rendania.module_translate.ui.vm;

import javax.inject.Provider;

import co.rendania.module_translate.ui.repo.MsgBeanRepository;

import dagger.internal.Factory;

public final class HistoryViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  public HistoryViewModel_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The repository is fetched from the provider each time and cast from its raw type; a provider
    // of another type throws ClassCastException here.
    return newInstance((MsgBeanRepository) repositoryProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider repositoryProvider) {
    return new HistoryViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider.
   */
  public static HistoryViewModel newInstance(MsgBeanRepository repository) {
    return new HistoryViewModel(repository);
  }
}
