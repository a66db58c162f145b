/*
 * Kotlin one-argument callback that forwards a chosen LanguageJsonBeanChild to the dialog's self
 * or other language handler and returns that handler's result.
 */
package co.rendania.module_translate.ui.dialog;

import co.rendania.module_translate.bean.LanguageJsonBeanChild;

import kotlin.jvm.functions.Function1;

public final class OfflineLanChooseLanguageFunction implements Function1 {
    public final BottomOfflineLanChooseDialog dialog;
    public final int kind;
    
    public OfflineLanChooseLanguageFunction(final BottomOfflineLanChooseDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final int kind = this.kind;
        // Cast happens before the switch, so a non-LanguageJsonBeanChild argument throws
        // ClassCastException for every kind.
        final LanguageJsonBeanChild p1 = (LanguageJsonBeanChild)o;
        // Only kind 0 maps to the self side; any other kind goes to onOtherLanguageChosen.
        switch (kind) {
            default: {
                return BottomOfflineLanChooseDialog.onOtherLanguageChosen(this.dialog, p1);
            }
            case 0: {
                return BottomOfflineLanChooseDialog.onSelfLanguageChosen(this.dialog, p1);
            }
        }
    }
}
