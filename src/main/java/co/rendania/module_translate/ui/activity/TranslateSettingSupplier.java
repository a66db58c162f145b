/*
 * Lazily supplies a value from one of two TranslateActivitySetting static methods, passing in the
 * captured activity.
 */
package co.rendania.module_translate.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TranslateSettingSupplier implements Function0 {
    public final int mode;
    public final TranslateActivitySetting setting;

    public TranslateSettingSupplier(TranslateActivitySetting translateActivitySetting, int i) {
        this.mode = i;
        this.setting = translateActivitySetting;
    }

    @Override
    public final Object invoke() {
        // Mode 0 reads the translate mode from the launching intent, and any other mode runs the
        // handler for a closed setting dialog.
        switch (this.mode) {
            case 0:
                return TranslateActivitySetting.readTranslateModeFromIntent(this.setting);
            default:
                return TranslateActivitySetting.onSettingDialogClosed(this.setting);
        }
    }
}
