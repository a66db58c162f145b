/*
 * Single-method contract that injects dependencies into a HomeAITabFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface HomeAITabFragment_GeneratedInjector {
  void injectHomeAITabFragment(HomeAITabFragment fragment);
}
