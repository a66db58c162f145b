/*
 * Function1 for MusicModeActivity: index 0 unboxes a Long and passes it to the timer-tick
 * accessor, and any other index casts the argument to W4ListenFontSize and applies it.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function1;

public final class MusicModeValueFunction implements Function1 {
    public final int caseIndex;
    public final MusicModeActivity activity;

    public MusicModeValueFunction(MusicModeActivity musicModeActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int index = this.caseIndex;
        MusicModeActivity musicModeActivity = this.activity;
        switch (index) {
            case 0:
                long longValue = ((Long) value).longValue();
                return MusicModeActivity.access$onTimerTick(musicModeActivity, longValue);
            // A value of the wrong type for the branch throws ClassCastException before the
            // activity accessor runs.
            default:
                return MusicModeActivity.access$applyListenFontSize(musicModeActivity, (SettingEnum.W4ListenFontSize) value);
        }
    }
}
