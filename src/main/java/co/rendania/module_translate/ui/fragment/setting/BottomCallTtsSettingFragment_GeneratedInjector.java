/*
 * Hilt_BottomCallTtsSettingFragment casts its component to this interface and calls it from
 * inject().
 */
package co.rendania.module_translate.ui.fragment.setting;

public interface BottomCallTtsSettingFragment_GeneratedInjector {
  void injectBottomCallTtsSettingFragment(BottomCallTtsSettingFragment UnusedParam);
}
