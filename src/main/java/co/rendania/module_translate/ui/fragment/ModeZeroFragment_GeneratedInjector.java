/*
 * Single-method contract that injects dependencies into a ModeZeroFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeZeroFragment_GeneratedInjector {
  void injectModeZeroFragment(ModeZeroFragment fragment);
}
