/*
 * Dagger factory for OfflineDownloadLanAdapter. create() hands back one shared factory, and each
 * get() or newInstance() call builds a new adapter.
 */
package co.rendania.module_translate.ui.adapter;

import dagger.internal.Factory;

public final class OfflineDownloadLanAdapter_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * Lazily created once when InstanceHolder is first loaded by create().
         */
        private static final OfflineDownloadLanAdapter_Factory INSTANCE = new OfflineDownloadLanAdapter_Factory();

        private InstanceHolder() {
        }
    }

    public static OfflineDownloadLanAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OfflineDownloadLanAdapter newInstance() {
        return new OfflineDownloadLanAdapter();
    }

    @Override
    public OfflineDownloadLanAdapter get() {
        return newInstance();
    }
}
