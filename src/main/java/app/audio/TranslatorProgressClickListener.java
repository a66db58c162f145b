/*
 * Sends a click to one of three static handlers for the held TranslatorProgressTalkingProvider.
 * Mode 0 goes to the change-language tip, mode 1 to change language and any other mode to
 * say-again, each also receiving the clicked view.
 */
package app.audio;

import android.view.View;

import co.rendania.new_user.ui.provider.TranslatorProgressTalkingProvider;

public final class TranslatorProgressClickListener implements View.OnClickListener {

    public final TranslatorProgressTalkingProvider provider;
    public final int mode;

    public TranslatorProgressClickListener(TranslatorProgressTalkingProvider provider, int mode) {
        this.mode = mode;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            TranslatorProgressTalkingProvider.onChangeLanguageTipClick(provider, v);
        } else if (mode == 1) {
            TranslatorProgressTalkingProvider.onChangeLanguageClick(provider, v);
        }else {
            TranslatorProgressTalkingProvider.onSayAgainClick(provider, v);
        }
    }
}
