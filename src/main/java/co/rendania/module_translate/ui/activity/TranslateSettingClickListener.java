/*
 * A single click listener type for eight rows on the translate settings screen, each of which
 * forwards the activity and the clicked view to its own static TranslateActivitySetting handler.
 * The mode fixed at construction picks the row, so one class serves every plain click without
 * needing the binding.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class TranslateSettingClickListener implements View.OnClickListener {
    public final int mode;
    public final TranslateActivitySetting setting;

    public TranslateSettingClickListener(TranslateActivitySetting translateActivitySetting, int i) {
        this.mode = i;
        this.setting = translateActivitySetting;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 6 map to noise, break time, auto mic switch, headset light, custom thesaurus,
        // quick startup and audio settings, in that order.
        switch (this.mode) {
            case 0:
                TranslateActivitySetting.onNoiseSettingClick(this.setting, view);
                return;
            case 1:
                TranslateActivitySetting.onBreakTimeClick(this.setting, view);
                return;
            case 2:
                TranslateActivitySetting.onAutoMicSwitchClick(this.setting, view);
                return;
            case 3:
                TranslateActivitySetting.onHeadsetLightClick(this.setting, view);
                return;
            case 4:
                TranslateActivitySetting.onCustomThesaurusClick(this.setting, view);
                return;
            case 5:
                TranslateActivitySetting.onQuickStartupClick(this.setting, view);
                return;
            case 6:
                TranslateActivitySetting.onAudioSettingClick(this.setting, view);
                return;
            default:
                // Font size is reached by mode 7 and by any mode outside 0 to 6, including
                // negatives.
                TranslateActivitySetting.onFontSizeClick(this.setting, view);
                return;
        }
    }
}
