/*
 * Function1 that forwards its argument to a MusicModeLCActivity accessor: a Long timer value,
 * unboxed, for index 0, or a W4ListenFontSize setting for any other index.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function1;

public final class MusicModeLCValueFunction implements Function1 {
    public final int caseIndex;
    public final MusicModeLCActivity activity;

    public MusicModeLCValueFunction(MusicModeLCActivity musicModeLCActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeLCActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int index = this.caseIndex;
        MusicModeLCActivity musicModeLCActivity = this.activity;
        switch (index) {
            case 0:
                // A null argument throws NullPointerException here during unboxing, before the
                // timer handler is called.
                long longValue = ((Long) value).longValue();
                return MusicModeLCActivity.access$onTimerTick(musicModeLCActivity, longValue);
            default:
                return MusicModeLCActivity.access$applyListenFontSize(musicModeLCActivity, (SettingEnum.W4ListenFontSize) value);
        }
    }
}
