/*
 * Single-method contract that injects dependencies into a ModeSubMSeriesFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeSubMSeriesFragment_GeneratedInjector {
  void injectModeSubMSeriesFragment(ModeSubMSeriesFragment fragment);
}
