/*
 * Single-method contract that injects dependencies into a ModeW4Fragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeW4Fragment_GeneratedInjector {
  void injectModeW4Fragment(ModeW4Fragment fragment);
}
