/*
 * Adapts two static selection methods on the mode-select dialog to a Kotlin no-argument function,
 * so one class can back either choice, and the kind given at construction fixes which selection
 * runs.
 */
package co.rendania.w4.ui.facetoface.dialog;

import kotlin.jvm.functions.Function0;

// Runs one of the dialog's mode selections, chosen by kind.
public final class ModeSelectDialogAction implements Function0 {
    public final int kind;
    public final IxleFenFaceToFaceModeSelectDialog dialog;

    public ModeSelectDialogAction(IxleFenFaceToFaceModeSelectDialog ixleFenFaceToFaceModeSelectDialog, int i) {
        this.kind = i;
        this.dialog = ixleFenFaceToFaceModeSelectDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IxleFenFaceToFaceModeSelectDialog.selectOneEarbudEach(this.dialog);
            // Any kind other than 0 reaches the earbuds-and-phone selection, not only 1.
            default:
                return IxleFenFaceToFaceModeSelectDialog.selectEarbudsAndPhone(this.dialog);
        }
    }
}
