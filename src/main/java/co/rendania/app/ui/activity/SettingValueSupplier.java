/*
 * Zero-argument function that SettingActivity uses for nine values and actions. These range from
 * loading the AudioManager and the font-size view list to reading the page source, translate mode
 * and mode type. Invoke returns whatever the chosen static helper returns.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class SettingValueSupplier implements Function0 {
    public final int mode; public final SettingActivity activity;

    public SettingValueSupplier(SettingActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke() {
        // Modes 0 to 7 map to the cases in order. Mode 8, and every unlisted value including
        // negatives, loads the mode type.
        switch (mode) {
            case 0 -> {    return SettingActivity.loadAudioManager(activity);
            }
            case 1 -> {    return SettingActivity.onDownloadStart(activity);
            }
            case 2 -> {    return SettingActivity.onSettingPopDismiss(activity);
            }
            case 3 -> {    return SettingActivity.bridgeShowVolumeTips(activity);
            }
            case 4 -> {    return SettingActivity.createVolumeChangeHelper(activity);
            }
            case 5 -> {    return SettingActivity.loadFontSizeViewList(activity);
            }
            case 6 -> {    return SettingActivity.loadPageFrom(activity);
            }
            case 7 -> {    return SettingActivity.loadTranslateMode(activity);
            }
            default -> {    return SettingActivity.loadModeType(activity);
            }
        }
    }

}
