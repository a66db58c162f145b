/*
 * Holds TransDeviceViewModel's two Hilt module parts: BindsModule exposes it as a ViewModel, and
 * KeyModule always provides true.
 */
package co.rendania.module_translate.ui.vm;

import androidx.lifecycle.ViewModel;

public final class TransDeviceViewModel_HiltModules {
  private TransDeviceViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TransDeviceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
