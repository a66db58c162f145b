/*
 * Single method that receives a BottomCustomTransSettingFragment to be injected.
 */
package co.rendania.module_translate.ui.fragment.setting;

public interface BottomCustomTransSettingFragment_GeneratedInjector {
  void injectBottomCustomTransSettingFragment(BottomCustomTransSettingFragment UnusedParam);
}
