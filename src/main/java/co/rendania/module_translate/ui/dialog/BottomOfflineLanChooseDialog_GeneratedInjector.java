/*
 * Contract a Dagger component implements to inject fields into a BottomOfflineLanChooseDialog.
 */
package co.rendania.module_translate.ui.dialog;

public interface BottomOfflineLanChooseDialog_GeneratedInjector {
  void injectBottomOfflineLanChooseDialog(BottomOfflineLanChooseDialog bottomOfflineLanChooseDialog
      );
}
