/*
 * A click listener that forwards to one of three TranslateActivitySetting handlers. Each handler
 * receives the captured activity, the activity's view binding and the clicked view. Holding the
 * binding lets the handlers work with the setting screen's views alongside the one that was
 * clicked.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import co.rendania.module_translate.databinding.TranslateActivitySettingBinding;

public final class TranslateSettingBindingClickListener implements View.OnClickListener {
    public final int mode;
    public final TranslateActivitySetting setting;
    public final TranslateActivitySettingBinding binding;

    public TranslateSettingBindingClickListener(TranslateActivitySetting translateActivitySetting, TranslateActivitySettingBinding translateActivitySettingBinding, int i) {
        this.mode = i;
        this.setting = translateActivitySetting;
        this.binding = translateActivitySettingBinding;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 handles the self-voice row and mode 1 the about-mode row. Every other mode, not
        // only 2, goes to the other-voice handler, so an unexpected mode still triggers an action
        // rather than being ignored.
        switch (this.mode) {
            case 0:
                TranslateActivitySetting.onSelfVoiceClick(this.setting, this.binding, view);
                return;
            case 1:
                TranslateActivitySetting.onAboutModeClick(this.setting, this.binding, view);
                return;
            default:
                TranslateActivitySetting.onOtherVoiceClick(this.setting, this.binding, view);
                return;
        }
    }
}
