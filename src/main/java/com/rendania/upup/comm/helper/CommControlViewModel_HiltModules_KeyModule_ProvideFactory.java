/*
 * Dagger factory that hands out the constant from KeyModule.provide; one shared instance sits in
 * InstanceHolder, which the JVM initializes on first use of create.
 */
package com.rendania.upup.comm.helper;

import dagger.internal.Factory;

public final class CommControlViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        private static final CommControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommControlViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    @Override // factory.AttemptResultCallback
    public Boolean get() {
        return provide();
    }

    public static CommControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CommControlViewModel_HiltModules.KeyModule.provide();
    }
}
