/*
 * Single-method contract that injects dependencies into a TranslateFragment.
 */
package co.rendania.module_translate.ui.fragment;

public interface TranslateFragment_GeneratedInjector {
  void injectTranslateFragment(TranslateFragment fragment);
}
