/*
 * Zero-argument Kotlin callback that supplies data from a BottomReSummaryDialog, chosen by kind,
 * each time invoke is called.
 */
package co.rendania.module_translate.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class ReSummaryFunction0 implements Function0
{
    public final int kind;
    public final BottomReSummaryDialog dialog;
    
    public ReSummaryFunction0(final BottomReSummaryDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    
    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final BottomReSummaryDialog bottomReSummaryDialog = this.dialog;
        // Kind 0 returns the dialog's language list; any other kind returns its default selected
        // bean, fetched anew on each call rather than held here.
        switch (kind) {
            default: {
                return BottomReSummaryDialog.getDefaultSelectedBean(bottomReSummaryDialog);
            }
            case 0: {
                return BottomReSummaryDialog.getLanguageListFrom(bottomReSummaryDialog);
            }
        }
    }
}
