/*
 * Adapts two static handlers of W4LanguageChooseDialog to a one-argument function. Index 0 casts
 * the argument to CommonLanguageBean and any other index casts it to String, and the handler's
 * result is passed back as is. An argument of the wrong type throws ClassCastException.
 */
package co.rendania.module_translate.ui.widget;

import co.rendania.module_translate.bean.CommonLanguageBean;

import kotlin.jvm.functions.Function1;

public final class W4LanguageChooseCallback implements Function1 {
    public final int index;
    public final W4LanguageChooseDialog dialog;

    public W4LanguageChooseCallback(W4LanguageChooseDialog w4LanguageChooseDialog, int i) {
        this.index = i;
        this.dialog = w4LanguageChooseDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return W4LanguageChooseDialog.init_rcv_adapter$lambda$20(this.dialog, (CommonLanguageBean) obj);
            default:
                return W4LanguageChooseDialog.onVoiceSelectCallback$lambda$3(this.dialog, (String) obj);
        }
    }
}
