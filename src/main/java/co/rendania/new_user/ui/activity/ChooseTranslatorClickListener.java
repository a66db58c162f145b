/*
 * Routes clicks on views of a ChooseTranslatorActivity to one of two static handlers on that
 * activity, passing the clicked view through. The handler is fixed by the kind given at
 * construction.
 */
package co.rendania.new_user.ui.activity;

import android.view.View;

public final class ChooseTranslatorClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseTranslatorActivity hostActivity;

    public ChooseTranslatorClickListener(ChooseTranslatorActivity chooseTranslatorActivity, int kind) {
        this.kind = kind;
        this.hostActivity = chooseTranslatorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ChooseTranslatorActivity chooseTranslatorActivity = this.hostActivity;
        // Only kind 0 is tested exactly; every other value, not just 1, reaches
        // initListener$lambda$5.
        switch (kind) {
            case 0:
                ChooseTranslatorActivity.initListener$lambda$6(chooseTranslatorActivity, view);
                break;
            default:
                ChooseTranslatorActivity.initListener$lambda$5(chooseTranslatorActivity, view);
                break;
        }
    }
}
