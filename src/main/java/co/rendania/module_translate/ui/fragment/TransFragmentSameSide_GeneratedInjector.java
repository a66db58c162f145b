/*
 * Single-method contract that injects dependencies into a TransFragmentSameSide.
 */
package co.rendania.module_translate.ui.fragment;

public interface TransFragmentSameSide_GeneratedInjector {
  void injectTransFragmentSameSide(TransFragmentSameSide fragment);
}
