/*
 * Function0 that, when invoked with no arguments, hands its captured Function1 to one of three
 * static helpers chosen by caseId and returns what that helper returns. The Function1 is not
 * called here directly; whether and how it runs is decided by the helper.
 */
package co.rendania.custom_translation.util;

import com.rendania.upup.comm.dialog.DialogFactory;
import com.rendania.upup.comm.dialog.DialogFactory$Companion$createDeepUseReminderDialog$1$4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvokeFunction implements Function0 {
    public final int caseId;
    public final Function1 function;

    public DeferredInvokeFunction(int caseId, Function1 function) {
        this.caseId = caseId;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            case 0 -> {
                return CustomTransUtils$startDownloadLibTask$1.notifySuccess(function);
            }
            case 1 -> {
                return DialogFactory.Companion.invokeCallback(function);
            }
            default -> {
                return DialogFactory$Companion$createDeepUseReminderDialog$1$4.callOnFinishLambda(function);
            }
        }
    }
}
