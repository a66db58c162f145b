/*
 * Single-method contract that injects dependencies into a ModeW4OfflineFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeW4OfflineFragment_GeneratedInjector {
  void injectModeW4OfflineFragment(ModeW4OfflineFragment fragment);
}
