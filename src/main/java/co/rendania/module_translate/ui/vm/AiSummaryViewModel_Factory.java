/*
 * Dagger factory that creates a fresh AiSummaryViewModel from a TranslateRepo each time get() is
 * called.
 */
package co.rendania.module_translate.ui.vm;

import javax.inject.Provider;

import co.rendania.new_user.repo.TranslateRepo;

import dagger.internal.Factory;

public final class AiSummaryViewModel_Factory implements Factory {
  private final Provider translateRepoProvider;

  public AiSummaryViewModel_Factory(Provider translateRepoProvider) {
    this.translateRepoProvider = translateRepoProvider;
  }

  @Override
  public AiSummaryViewModel get() {
    // The raw provider is read on each call and cast to TranslateRepo, so each view model gets
    // whatever instance the provider returns at that moment.
    return newInstance((TranslateRepo) translateRepoProvider.get());
  }

  public static AiSummaryViewModel_Factory create(
      Provider translateRepoProvider) {
    return new AiSummaryViewModel_Factory(translateRepoProvider);
  }

  /**
   * Direct constructor path that bypasses the provider.
   */
  public static AiSummaryViewModel newInstance(TranslateRepo translateRepo) {
    return new AiSummaryViewModel(translateRepo);
  }
}
