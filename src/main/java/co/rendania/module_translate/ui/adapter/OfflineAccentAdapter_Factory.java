/*
 * Dagger factory for OfflineAccentAdapter. create() always returns the same factory, while get()
 * constructs a fresh adapter on every call.
 */
package co.rendania.module_translate.ui.adapter;

import dagger.internal.Factory;

public final class OfflineAccentAdapter_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * The holder class defers creation until create() first touches it, and the JVM guarantees
         * a single initialization.
         */
        private static final OfflineAccentAdapter_Factory INSTANCE = new OfflineAccentAdapter_Factory();

        private InstanceHolder() {
        }
    }

    public static OfflineAccentAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OfflineAccentAdapter newInstance() {
        return new OfflineAccentAdapter();
    }

    @Override
    public OfflineAccentAdapter get() {
        return newInstance();
    }
}
