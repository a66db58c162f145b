/*
 * Declares the single method that injects dependencies into a ModifyNicknameFragment.
 */
package co.rendania.module_translate.ui.fragment.other;

public interface ModifyNicknameFragment_GeneratedInjector {
  void injectModifyNicknameFragment(ModifyNicknameFragment modifyNicknameFragment);
}
