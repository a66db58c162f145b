/*
 * Routes a String to one of four TranslatorIntroActivity helpers chosen by the stored selector,
 * passes the stored activity along with it and returns that helper's result.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function1;

public final class TranslatorIntroActivityFunction1 implements Function1 {
    public final TranslatorIntroActivity activity;
    public final int selector;

    public TranslatorIntroActivityFunction1(TranslatorIntroActivity translatorIntroActivity, int selector) {
        this.selector = selector;
        this.activity = translatorIntroActivity;
    }

    @Override
    public final Object invoke(Object text) {
        int selector = this.selector;
        TranslatorIntroActivity translatorIntroActivity = this.activity;
        switch (selector) {
            case 0:
                return TranslatorIntroActivity$translateTranslatorText$1$1.translateTranslatorText$lambda$23$lambda$21(translatorIntroActivity, (String) text);
            case 1:
                return TranslatorIntroActivity.translateTranslatorText$lambda$54(translatorIntroActivity, (String) text);
            case 2:
                return TranslatorIntroActivity.onCreate$lambda$26(translatorIntroActivity, (String) text);
            // Selector 3 and any other value land here.
            default:
                return TranslatorIntroActivity.translate$lambda$53(translatorIntroActivity, (String) text);
        }
    }
}
