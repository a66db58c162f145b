/*
 * Exposes two no-argument suppliers of NewUserEndActivity as one Function0 type. The kind fixed at
 * construction selects which static method invoke calls and returns.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class NewUserEndFunction implements Function0 {
    public final int kind;
    public final NewUserEndActivity hostActivity;

    public NewUserEndFunction(NewUserEndActivity newUserEndActivity, int kind) {
        this.kind = kind;
        this.hostActivity = newUserEndActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        NewUserEndActivity newUserEndActivity = this.hostActivity;
        // Any kind but 0 returns the result of _get_translatorIcon_$lambda$1.
        switch (kind) {
            case 0:
                return NewUserEndActivity.translatorType_delegate$lambda$0(newUserEndActivity);
            default:
                return NewUserEndActivity._get_translatorIcon_$lambda$1(newUserEndActivity);
        }
    }
}
