/*
 * Gathers ten no-argument ModeW4Fragment actions behind one Function0 type. The index from the
 * constructor chooses which static method runs, and its result is returned to the caller.
 */
package co.rendania.module_translate.ui.fragment;

import kotlin.jvm.functions.Function0;

public final class ModeW4Getter implements Function0 {
    public final int index;
    public final ModeW4Fragment fragment;

    public ModeW4Getter(ModeW4Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 4 call the simultaneous, listen-meeting, free-talk listen, music and
        // call-translation starters, and 5 to 8 call the toast methods. Any other index, for
        // example 9 or 12, shows the offline-or-two-devices toast.
        switch (this.index) {
            case 0:
                return ModeW4Fragment.startSimulModeActivity(this.fragment);
            case 1:
                return ModeW4Fragment.startListenMeetingActivity(this.fragment);
            case 2:
                return ModeW4Fragment.startFreeTalkListenActivity(this.fragment);
            case 3:
                return ModeW4Fragment.startMusicModeActivity(this.fragment);
            case 4:
                return ModeW4Fragment.startCallTransActivity(this.fragment);
            case 5:
                return ModeW4Fragment.showNeedTwoDevicesToast(this.fragment);
            case 6:
                return ModeW4Fragment.showNeedOneDeviceToast(this.fragment);
            case 7:
                return ModeW4Fragment.showNeedOneDeviceToastIfIdle(this.fragment);
            case 8:
                return ModeW4Fragment.showExitOfflineToast(this.fragment);
            default:
                return ModeW4Fragment.showOfflineOrTwoDevicesToast(this.fragment);
        }
    }
}
