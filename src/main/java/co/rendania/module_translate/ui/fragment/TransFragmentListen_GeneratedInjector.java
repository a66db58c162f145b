/*
 * Single-method contract that injects dependencies into a TransFragmentListen.
 */
package co.rendania.module_translate.ui.fragment;

public interface TransFragmentListen_GeneratedInjector {
  void injectTransFragmentListen(TransFragmentListen fragment);
}
