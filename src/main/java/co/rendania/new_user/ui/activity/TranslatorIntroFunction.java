/*
 * Gathers four no-argument suppliers of TranslatorIntroActivity into one Function0 type. The kind
 * stored at construction decides which static method of the activity invoke calls, and the result
 * is returned as is.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TranslatorIntroFunction implements Function0 {
    public final int kind;
    public final TranslatorIntroActivity hostActivity;

    public TranslatorIntroFunction(TranslatorIntroActivity translatorIntroActivity, int kind) {
        this.kind = kind;
        this.hostActivity = translatorIntroActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        TranslatorIntroActivity translatorIntroActivity = this.hostActivity;
        // Kinds 0, 1 and 2 match exactly; every other value, including negatives, falls to
        // getTypeLabelRes.
        switch (kind) {
            case 0:
                return TranslatorIntroActivity.hiltEntryPoint_delegate$lambda$0(translatorIntroActivity);
            case 1:
                return TranslatorIntroActivity.translatorTypeFromIntent_delegate$lambda$1(translatorIntroActivity);
            case 2:
                return TranslatorIntroActivity.getTranslatorType(translatorIntroActivity);
            default:
                return TranslatorIntroActivity.getTypeLabelRes(translatorIntroActivity);
        }
    }
}
