/*
 * Click listener that forwards a SettingActivity view click to one of five static handlers, chosen
 * once by the mode given at construction.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener {
    public final int mode; public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // Modes 0 to 3 go to the font size card, speed group, playback speed card and self voice
        // handlers in that order. Any other mode goes to bridgeOtherVoiceClick.
        switch (mode) {
            case 0 -> {
                SettingActivity.onFontSizeCardClick(activity, v); return;
            }
            case 1 -> {
                SettingActivity.onSpeedGroupClick(activity, v); return;
            }
            case 2 -> {
                SettingActivity.onPlaybackSpeedCardClick(activity, v); return;
            }
            case 3 -> {
                SettingActivity.onSelfVoiceClick(activity, v); return;
            }
            default -> {
                SettingActivity.bridgeOtherVoiceClick(activity, v); return;
            }
        }
    }

}
