/*
 * Adapts three one-argument callbacks of the new-user activities to a single Function1 class. The
 * integer kind fixed at construction picks the target, and invoke casts both the stored activity
 * and the argument to the types that target expects. It then returns whatever that target returns.
 */
package co.rendania.new_user.ui.activity;

import androidx.activity.OnBackPressedCallback;

import co.rendania.new_user.ui.bean.TranslatorBean;

import kotlin.jvm.functions.Function1;

public final class BaseNewUserFunction implements Function1 {
    /**
     * Kinds 0 and 1 require a NewUserActivity host, and any other value requires a
     * ChooseTranslatorActivity host; a mismatch throws ClassCastException inside invoke.
     */
    public final int kind;
    public final BaseNewUserActivity hostActivity;

    public BaseNewUserFunction(BaseNewUserActivity baseNewUserActivity, int kind) {
        this.kind = kind;
        this.hostActivity = baseNewUserActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int kind = this.kind;
        BaseNewUserActivity baseNewUserActivity = this.hostActivity;
        switch (kind) {
            case 0:
                // Kind 0 unboxes the argument as an Integer, so a null argument throws
                // NullPointerException here.
                return NewUserActivity.countDownTimer_delegate$lambda$7$lambda$5((NewUserActivity) baseNewUserActivity, ((Integer) argument).intValue());
            case 1:
                return NewUserActivity.onBackPressedCallback$lambda$9$lambda$8((NewUserActivity) baseNewUserActivity, (OnBackPressedCallback) argument);
            default:
                return ChooseTranslatorActivity.refreshNextBtnState$lambda$23((ChooseTranslatorActivity) baseNewUserActivity, (TranslatorBean) argument);
        }
    }
}
