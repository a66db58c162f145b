/*
 * Single-method contract that injects dependencies into a TransFragmentTwoSide.
 */
package co.rendania.module_translate.ui.fragment;

public interface TransFragmentTwoSide_GeneratedInjector {
  void injectTransFragmentTwoSide(TransFragmentTwoSide fragment);
}
