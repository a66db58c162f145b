/*
 * Dagger factory that returns TransDeviceViewModel_HiltModules.KeyModule's constant true through
 * one shared, lazily created factory instance.
 */
package co.rendania.module_translate.ui.vm;

import dagger.internal.Factory;

public final class TransDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide() into a Boolean, since the Factory contract returns an
    // object.
    return provide();
  }

  public static TransDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return TransDeviceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when create() first loads this holder, and JVM class initialization
   * ensures that happens once.
   */
  public static final class InstanceHolder {
    private static final TransDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransDeviceViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TransDeviceViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
