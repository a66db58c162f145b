/*
 * Dagger members injector that fills a BottomOfflineLanChooseDialog's mAdapter field with an
 * OfflineDownloadLanAdapter taken from a provider.
 */
package co.rendania.module_translate.ui.dialog;

import co.rendania.module_translate.ui.adapter.OfflineDownloadLanAdapter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BottomOfflineLanChooseDialog_MembersInjector implements MembersInjector<BottomOfflineLanChooseDialog> {
  /**
   * Queried once per injectMembers call; each call may yield a fresh adapter unless the binding is
   * scoped.
   */
  private final Provider<OfflineDownloadLanAdapter> mAdapterProvider;

  public BottomOfflineLanChooseDialog_MembersInjector(
      Provider<OfflineDownloadLanAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<BottomOfflineLanChooseDialog> create(
      Provider<OfflineDownloadLanAdapter> mAdapterProvider) {
    return new BottomOfflineLanChooseDialog_MembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(BottomOfflineLanChooseDialog instance) {
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null adapter is stored as given and the field must
   * be at least package-visible.
   */
  public static void injectMAdapter(BottomOfflineLanChooseDialog instance,
      OfflineDownloadLanAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
