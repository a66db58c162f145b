/*
 * Shares one click-listener class between two activities, with the type choosing the target: 0
 * calls the introduction's continue handler, and every other value calls the language-switch
 * handler.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import com.rendania.upup.comm.base.BaseActivity;

public final class TranslateActivityClickListener implements View.OnClickListener {
    public final int type;
    /**
     * This must be the activity subclass that matches type, because onClick casts it and a
     * mismatch throws ClassCastException.
     */
    public final BaseActivity activity;

    public TranslateActivityClickListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TranslateActivityIntroduction.onContinueClicked((TranslateActivityIntroduction) this.activity, view);
                return;
            default:
                TranslateActivityLanSwitchMulti.handleActivityClick((TranslateActivityLanSwitchMulti) this.activity, view);
                return;
        }
    }
}
