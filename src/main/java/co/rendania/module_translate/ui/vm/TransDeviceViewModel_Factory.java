/*
 * Dagger factory for TransDeviceViewModel, which takes no dependencies, so get() just constructs a
 * new one.
 */
package co.rendania.module_translate.ui.vm;

import dagger.internal.Factory;

public final class TransDeviceViewModel_Factory implements Factory {
  @Override
  public TransDeviceViewModel get() {
    return newInstance();
  }

  public static TransDeviceViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static TransDeviceViewModel newInstance() {
    return new TransDeviceViewModel();
  }

  /**
   * The one factory is built on the first create() and shared by all callers, while each get()
   * still returns a new view model.
   */
  public static final class InstanceHolder {
    private static final TransDeviceViewModel_Factory INSTANCE = new TransDeviceViewModel_Factory();

    private InstanceHolder() {
    }

    public static TransDeviceViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}
