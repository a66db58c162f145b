/*
 * Relays clicks to one of two static handlers on TranslatorIntroActivity, onPrimaryClick or
 * onSecondaryClick, passing the clicked view. The choice is fixed by the constructor's kind.
 */
package co.rendania.new_user.ui.activity;

import android.view.View;

public final class TranslatorIntroClickListener implements View.OnClickListener {
    public final int kind;
    public final TranslatorIntroActivity hostActivity;

    public TranslatorIntroClickListener(TranslatorIntroActivity translatorIntroActivity, int kind) {
        this.kind = kind;
        this.hostActivity = translatorIntroActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        TranslatorIntroActivity translatorIntroActivity = this.hostActivity;
        // Kind 0 goes to onPrimaryClick; any other value, not only 1, goes to onSecondaryClick.
        switch (kind) {
            case 0:
                TranslatorIntroActivity.onPrimaryClick(translatorIntroActivity, view);
                break;
            default:
                TranslatorIntroActivity.onSecondaryClick(translatorIntroActivity, view);
                break;
        }
    }
}
