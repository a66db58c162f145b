/*
 * Gathers nineteen argument-free static methods from several view model classes behind one Kotlin
 * Function0. The only state is the selector index fixed in the constructor. Invoke switches on it
 * and returns whatever the selected method returns, with no casting and no captured objects, so
 * two instances built with the same index behave the same.
 */
package co.rendania.w4.ui.vm;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    /**
     * No model is stored beside this index, so a wrong value cannot cause a cast failure here,
     * only a call to a different method.
     */
    public final int index;

    public ViewModelSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 17 map one-to-one to the cases below. Any value of 18 or more, and any
        // negative value, reaches SimulViewModel.createAudioPathList$lambda$5 in the default
        // branch.
        switch (this.index) {
            case 0:
                return BaseW4LingCastViewModel.logDualUidRtmJoined$lambda$28();
            case 1:
                return BaseW4LingCastViewModel.logDualUidRtmJoinFailed$lambda$29();
            case 2:
                return BaseW4LingCastViewModel.onDualUidChannelJoined$lambda$25();
            case 3:
                return BaseW4ViewModel.createModeUtil$lambda$61();
            case 4:
                return CallTransLCViewModel.createAgoraModeUtil$lambda$7();
            case 5:
                return ListenLCViewModel.createAgoraModeUtil$lambda$0();
            case 6:
                return ListenLCViewModel.createAudioTrack$lambda$17();
            case 7:
                return ListenLCViewModel.createOtherAudioFilePath$lambda$16();
            case 8:
                return ListenLiveViewModel.createModeUtil2$lambda$6();
            case 9:
                return ListenLiveViewModel.createAudioPathList$lambda$3();
            case 10:
                return MusicLCViewModel.newAgoraModeUtil$lambda$0();
            case 11:
                return SettingViewModel.createSimulModeUtil$lambda$4();
            case 12:
                return SimulLCViewModel.createAgoraModeUtil$lambda$14();
            case 13:
                return SimulLCViewModel.createModeUtil3$lambda$11();
            case 14:
                return SimulLCViewModel.createIntroTextMap$lambda$8();
            case 15:
                return SimulLCViewModel.createAudioPathList$lambda$5();
            case 16:
                return SimulViewModel.createModeUtil4$lambda$11();
            case 17:
                return SimulViewModel.createIntroTextMap$lambda$8();
            default:
                return SimulViewModel.createAudioPathList$lambda$5();
        }
    }
}
