/*
 * One click listener class serves nine buttons of LanguageChooseDialog. The index given at
 * construction picks which static handler of the dialog receives the dialog and the clicked view.
 * Indexes 0 to 7 map one to one to the handlers below, and any other value, negatives included,
 * falls through to otherText$lambda$13.
 */
package co.rendania.module_translate.ui.widget;

import android.view.View;

public final class LanguageChooseDialogClickListener implements View.OnClickListener {
    public final int index;
    public final LanguageChooseDialog dialog;

    public LanguageChooseDialogClickListener(LanguageChooseDialog languageChooseDialog, int i) {
        this.index = i;
        this.dialog = languageChooseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The index is final, so each instance always routes to the same handler, and every button
        // needs an instance of its own.
        switch (this.index) {
            case 0:
                LanguageChooseDialog.json2bean$lambda$0(this.dialog, v);
                return;
            case 1:
                LanguageChooseDialog.json2bean$lambda$1(this.dialog, v);
                return;
            case 2:
                LanguageChooseDialog.json2bean$lambda$2(this.dialog, v);
                return;
            case 3:
                LanguageChooseDialog.json2bean$lambda$3(this.dialog, v);
                return;
            case 4:
                LanguageChooseDialog.json2bean$lambda$4(this.dialog, v);
                return;
            case 5:
                LanguageChooseDialog.init$lambda$6(this.dialog, v);
                return;
            case 6:
                LanguageChooseDialog.countTimeText$lambda$8(this.dialog, v);
                return;
            case 7:
                LanguageChooseDialog.initView$lambda$10(this.dialog, v);
                return;
            default:
                LanguageChooseDialog.otherText$lambda$13(this.dialog, v);
                return;
        }
    }
}
