/*
 * Single-method contract that injects dependencies into a TransFragmentZeroMeeting.
 */
package co.rendania.module_translate.ui.fragment;

public interface TransFragmentZeroMeeting_GeneratedInjector {
  void injectTransFragmentZeroMeeting(TransFragmentZeroMeeting fragment);
}
