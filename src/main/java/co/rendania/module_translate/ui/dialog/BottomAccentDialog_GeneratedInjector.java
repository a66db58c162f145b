/*
 * Contract a Dagger component implements to inject fields into a BottomAccentDialog.
 */
package co.rendania.module_translate.ui.dialog;

public interface BottomAccentDialog_GeneratedInjector {
  void injectBottomAccentDialog(BottomAccentDialog bottomAccentDialog);
}
