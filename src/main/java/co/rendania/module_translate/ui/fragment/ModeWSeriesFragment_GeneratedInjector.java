/*
 * Single-method contract that injects dependencies into a ModeWSeriesFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeWSeriesFragment_GeneratedInjector {
  void injectModeWSeriesFragment(ModeWSeriesFragment fragment);
}
