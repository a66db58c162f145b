/*
 * Wraps a Function0 and, on invoke, passes it to one of two static helpers chosen by lambdaId: id
 * 0 goes to TmkTranslatorUtils.isStopRequested$lambda$1, and any other id goes to
 * IxleFenPaywallActivity.runPriceOptionClick.
 */
package co.rendania.speech.translator.tmk;

import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity;

import kotlin.jvm.functions.Function0;

// Shared Function0 that picks one of two lambda bodies by id.
public final class DispatchFunction0 implements Function0 {
    public final int lambdaId;
    public final Function0 function;

    public DispatchFunction0(int i, Function0 function0) {
        this.lambdaId = i;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any id other than 0, negatives included, takes the default branch.
        switch (this.lambdaId) {
            case 0:
                return TmkTranslatorUtils.isStopRequested$lambda$1(this.function);
            default:
                return IxleFenPaywallActivity.runPriceOptionClick(this.function);
        }
    }
}
