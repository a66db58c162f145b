/*
 * Dagger factory for the adapter. create() returns one shared factory, while get() and
 * newInstance() build a new adapter on every call, so the factory never shares an adapter
 * instance.
 */
package co.rendania.module_translate.ui.adapter;

import dagger.internal.Factory;

public final class CustomTranslationSettingAdapter_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which the JVM does lazily and only once.
         */
        private static final CustomTranslationSettingAdapter_Factory INSTANCE = new CustomTranslationSettingAdapter_Factory();

        private InstanceHolder() {
        }
    }

    public static CustomTranslationSettingAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CustomTranslationSettingAdapter newInstance() {
        return new CustomTranslationSettingAdapter();
    }

    @Override
    public CustomTranslationSettingAdapter get() {
        return newInstance();
    }
}
