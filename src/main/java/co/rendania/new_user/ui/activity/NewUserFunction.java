/*
 * Exposes three no-argument suppliers of NewUserActivity through one Function0 class. The kind
 * given to the constructor selects which static method invoke calls, and its return value passes
 * straight back.
 */
package co.rendania.new_user.ui.activity;

import kotlin.jvm.functions.Function0;

public final class NewUserFunction implements Function0 {
    public final int kind;
    public final NewUserActivity hostActivity;

    public NewUserFunction(NewUserActivity newUserActivity, int kind) {
        this.kind = kind;
        this.hostActivity = newUserActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        NewUserActivity newUserActivity = this.hostActivity;
        // Kinds 0 and 1 match exactly; anything else runs
        // countDownTimer_delegate$lambda$7$lambda$6.
        switch (kind) {
            case 0:
                return NewUserActivity.countDownTimer_delegate$lambda$7(newUserActivity);
            case 1:
                return NewUserActivity.videoPath_delegate$lambda$4(newUserActivity);
            default:
                return NewUserActivity.countDownTimer_delegate$lambda$7$lambda$6(newUserActivity);
        }
    }
}
