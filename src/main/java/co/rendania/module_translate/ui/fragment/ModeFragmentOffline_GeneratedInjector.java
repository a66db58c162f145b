/*
 * Single-method contract that injects dependencies into a ModeFragmentOffline.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeFragmentOffline_GeneratedInjector {
  void injectModeFragmentOffline(ModeFragmentOffline fragment);
}
