/*
 * Single-method contract that injects dependencies into a TransFragmentCosplay.
 */
package co.rendania.module_translate.ui.fragment;

public interface TransFragmentCosplay_GeneratedInjector {
  void injectTransFragmentCosplay(TransFragmentCosplay fragment);
}
