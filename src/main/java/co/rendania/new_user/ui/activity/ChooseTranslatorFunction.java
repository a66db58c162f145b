/*
 * Wraps three no-argument suppliers of ChooseTranslatorActivity as one Function0 type. The kind
 * set in the constructor decides which static method of the activity invoke calls, and that
 * method's result is returned unchanged.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class ChooseTranslatorFunction implements Function0 {
    public final int kind;
    public final ChooseTranslatorActivity hostActivity;

    public ChooseTranslatorFunction(ChooseTranslatorActivity chooseTranslatorActivity, int kind) {
        this.kind = kind;
        this.hostActivity = chooseTranslatorActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ChooseTranslatorActivity chooseTranslatorActivity = this.hostActivity;
        // Kinds 0 and 1 match exactly; any other value falls through to
        // createTranslatorList_delegate$lambda$0.
        switch (kind) {
            case 0:
                return ChooseTranslatorActivity.cacheSelfCode$lambda$3(chooseTranslatorActivity);
            case 1:
                return ChooseTranslatorActivity.createAdapter_delegate$lambda$1(chooseTranslatorActivity);
            default:
                return ChooseTranslatorActivity.createTranslatorList_delegate$lambda$0(chooseTranslatorActivity);
        }
    }
}
