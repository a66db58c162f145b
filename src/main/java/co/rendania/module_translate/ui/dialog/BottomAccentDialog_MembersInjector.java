/*
 * Dagger members injector that sets a BottomAccentDialog's mAdapter field from a provider of
 * OfflineAccentAdapter.
 */
package co.rendania.module_translate.ui.dialog;

import co.rendania.module_translate.ui.adapter.OfflineAccentAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BottomAccentDialog_MembersInjector implements MembersInjector<BottomAccentDialog> {
  /**
   * Queried on every injectMembers call; whether each call yields a new adapter depends on how the
   * binding is scoped.
   */
  private final Provider<OfflineAccentAdapter> mAdapterProvider;

  public BottomAccentDialog_MembersInjector(
      Provider<OfflineAccentAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<BottomAccentDialog> create(
      Provider<OfflineAccentAdapter> mAdapterProvider) {
    return new BottomAccentDialog_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(BottomAccentDialog instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Static, so it can be called with any adapter without going through the provider; a direct
   * write, so mAdapter must be visible to this package.
   */
  public static void injectMAdapter(BottomAccentDialog instance, OfflineAccentAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
