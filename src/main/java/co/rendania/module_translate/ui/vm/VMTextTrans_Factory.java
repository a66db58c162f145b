/*
 * Dagger factory for VMTextTrans, which needs no dependencies, so each get() constructs a new
 * instance.
 */
package co.rendania.module_translate.ui.vm;

import dagger.internal.Factory;

public final class VMTextTrans_Factory implements Factory {
  @Override
  public VMTextTrans get() {
    return newInstance();
  }

  public static VMTextTrans_Factory create() {
    return InstanceHolder.instance();
  }

  public static VMTextTrans newInstance() {
    return new VMTextTrans();
  }

  /**
   * One factory instance is created lazily on the first create() and shared, while get() still
   * returns a new VMTextTrans each time.
   */
  public static final class InstanceHolder {
    private static final VMTextTrans_Factory INSTANCE = new VMTextTrans_Factory();

    private InstanceHolder() {
    }

    public static VMTextTrans_Factory instance() {
      return INSTANCE;
    }
  }
}
