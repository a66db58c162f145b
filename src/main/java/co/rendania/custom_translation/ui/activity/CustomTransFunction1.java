/*
 * A one-argument Kotlin function over a CustomTranslateBean. Type 0 passes the bean to
 * saveNewTranslateItem, any other type passes it to updateCustomItem, and the called method's
 * result is returned.
 */
package co.rendania.custom_translation.ui.activity;

import co.rendania.custom_translation.ui.bean.CustomTranslateBean;

import kotlin.jvm.functions.Function1;

public final class CustomTransFunction1 implements Function1 {
    public final int type;
    public final CustomTransActivity activity;

    public CustomTransFunction1(CustomTransActivity customTransActivity, int type) {
        this.type = type;
        this.activity = customTransActivity;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.type) {
            case 0:
                // The input must be a CustomTranslateBean or null; anything else fails at the
                // cast.
                return CustomTransActivity.saveNewTranslateItem(this.activity, (CustomTranslateBean) input);
            default:
                return CustomTransActivity.updateCustomItem(this.activity, (CustomTranslateBean) input);
        }
    }
}
