/*
 * Single-method contract that injects dependencies into a ModeMSeriesFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface ModeMSeriesFragment_GeneratedInjector {
  void injectModeMSeriesFragment(ModeMSeriesFragment fragment);
}
