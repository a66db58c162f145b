/*
 * One class serves seven click targets of W4LanguageChooseDialog. Indexes 0 to 5 call the
 * json2bean handler with the same number, and any other index calls otherText$lambda$10. Each call
 * passes the dialog captured at construction together with the clicked view.
 */
package co.rendania.module_translate.ui.widget;

import android.view.View;

public final class W4LanguageChooseClickListener implements View.OnClickListener {
    public final int index;
    public final W4LanguageChooseDialog dialog;

    public W4LanguageChooseClickListener(W4LanguageChooseDialog w4LanguageChooseDialog, int i) {
        this.index = i;
        this.dialog = w4LanguageChooseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The index is final, so every clickable view needs its own listener instance to reach a
        // different handler.
        switch (this.index) {
            case 0:
                W4LanguageChooseDialog.json2bean$lambda$0(this.dialog, view);
                return;
            case 1:
                W4LanguageChooseDialog.json2bean$lambda$1(this.dialog, view);
                return;
            case 2:
                W4LanguageChooseDialog.json2bean$lambda$2(this.dialog, view);
                return;
            case 3:
                W4LanguageChooseDialog.json2bean$lambda$3(this.dialog, view);
                return;
            case 4:
                W4LanguageChooseDialog.json2bean$lambda$4(this.dialog, view);
                return;
            case 5:
                W4LanguageChooseDialog.json2bean$lambda$5(this.dialog, view);
                return;
            default:
                W4LanguageChooseDialog.otherText$lambda$10(this.dialog, view);
                return;
        }
    }
}
