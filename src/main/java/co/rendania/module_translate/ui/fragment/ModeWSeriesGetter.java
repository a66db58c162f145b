/*
 * Packs five ModeWSeriesFragment actions into one Function0 class; the constructor's index selects
 * the static method, and invoke returns its result.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class ModeWSeriesGetter implements Function0 {
    public final int index;
    public final ModeWSeriesFragment fragment;

    public ModeWSeriesGetter(ModeWSeriesFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 3 open simultaneous, listen, touch and speak modes in that order. Any other
        // index, for example 4, shows the toast about two or more devices.
        switch (this.index) {
            case 0:
                return ModeWSeriesFragment.openSimulMode(this.fragment);
            case 1:
                return ModeWSeriesFragment.openListenMode(this.fragment);
            case 2:
                return ModeWSeriesFragment.openTouchMode(this.fragment);
            case 3:
                return ModeWSeriesFragment.openSpeakMode(this.fragment);
            default:
                return ModeWSeriesFragment.showTwoAboveDevicesToast(this.fragment);
        }
    }
}
