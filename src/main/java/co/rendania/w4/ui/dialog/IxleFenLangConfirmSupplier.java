/*
 * Wraps six static members of IxleFenLangConfirmDialog as Kotlin Function0 values, so one class
 * can stand in for six no-argument lambdas. The index set at construction picks the member, and
 * invoke returns that member's result unchanged.
 */
package co.rendania.w4.ui.dialog;

import kotlin.jvm.functions.Function0;

/** Invokes the dialog member selected by the case index. */
public final class IxleFenLangConfirmSupplier implements Function0 {
    public final int caseIndex;
    public final IxleFenLangConfirmDialog dialog;

    public IxleFenLangConfirmSupplier(IxleFenLangConfirmDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 4 each have their own case; any other value, including negatives, runs
        // resolveLaunchTarget.
        switch (caseIndex) {
            case 0:
                return IxleFenLangConfirmDialog.openEarbudLanguagePicker(dialog);
            case 1:
                return IxleFenLangConfirmDialog.openPhoneLanguagePicker(dialog);
            case 2:
                return IxleFenLangConfirmDialog.swapLanguagesFromClick(dialog);
            case 3:
                return IxleFenLangConfirmDialog.startTargetAndDismiss(dialog);
            case 4:
                return IxleFenLangConfirmDialog.resolveConversationMode(dialog);
            default:
                return IxleFenLangConfirmDialog.resolveLaunchTarget(dialog);
        }
    }
}
