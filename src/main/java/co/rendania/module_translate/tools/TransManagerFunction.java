/*
 * Captures one CommonLanguageBean and compares it with the argument using one of six TransManager
 * comparison helpers, chosen by a fixed mode. This lets the comparison be passed around as a
 * one-argument Kotlin function.
 */
package co.rendania.module_translate.tools;

import co.rendania.module_translate.bean.CommonLanguageBean;

import kotlin.jvm.functions.Function1;

public final class TransManagerFunction implements Function1 {
    public final int mode;
    public final CommonLanguageBean bean;

    public TransManagerFunction(CommonLanguageBean commonLanguageBean, int i) {
        this.mode = i;
        this.bean = commonLanguageBean;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Modes 0 to 4 each select their own comparison, and any other value, including negatives,
        // falls through to the W4 mother-language check. The held bean is always the first operand
        // and the cast argument the second, so a non-CommonLanguageBean argument throws
        // ClassCastException.
        switch(this.mode) {
            case 0:
                return TransManager.isSameForeignLang(this.bean, (CommonLanguageBean) obj);
            case 1:
                return TransManager.isSameW4ForeignLang(this.bean, (CommonLanguageBean) obj);
            case 2:
                return TransManager.isSameMotherLang(this.bean, (CommonLanguageBean) obj);
            case 3:
                return TransManager.isSameW4RecentLang(this.bean, (CommonLanguageBean) obj);
            case 4:
                return TransManager.isSameLanguage(this.bean, (CommonLanguageBean) obj);
            default:
                return TransManager.isSameW4MotherLang(this.bean, (CommonLanguageBean) obj);
        }
    }
}
