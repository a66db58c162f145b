/*
 * Packs ten one-argument static callbacks from several view model classes into a single Kotlin
 * Function1. The constructor stores an untyped target and a selector index. Invoke casts the
 * target and its own argument to the types the chosen branch needs, then returns that method's
 * result. Because target is a plain Object, nothing checks at construction that it fits the index,
 * and a mismatch shows up only as a ClassCastException when invoke runs.
 */
package co.rendania.w4.ui.vm;

import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.module_translate.bean.MsgBean;
import co.rendania.module_translate.bean.MsgDirection;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ViewModelDispatchFunction implements Function1 {
    public final int index;
    /**
     * Depending on the index, this is a Set, a MsgDirection, an ArrayList or one of the view
     * models.
     */
    public final Object target;

    public ViewModelDispatchFunction(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indices 2 to 8 all take a String argument. Index 0 takes a Map.Entry and index 1 a
        // MsgBean. Any index of 9 or more, or below 0, takes a TmkBleDevice with an ArrayList
        // target.
        switch (this.index) {
            case 0:
                return BaseW4LingCastViewModel.dualUidJoinedChannels$lambda$41((Set) this.target, (Map.Entry) obj);
            case 1:
                return BaseW4ViewModel.toLand$lambda$60((MsgDirection) this.target, (MsgBean) obj);
            case 2:
                return CallTransLCViewModel.onAudioPathSaved$lambda$28((CallTransLCViewModel) this.target, (String) obj);
            case 3:
                return CallTransViewModel.onAudioPathChanged$lambda$0((CallTransViewModel) this.target, (String) obj);
            case 4:
                return ListenLCViewModel.onRecordingKeyChanged$lambda$7((ListenLCViewModel) this.target, (String) obj);
            case 5:
                return ListenViewModel.onRecordingKeyChanged$lambda$0((ListenViewModel) this.target, (String) obj);
            case 6:
                return MusicLCViewModel.onModeAudioPath$lambda$8((MusicLCViewModel) this.target, (String) obj);
            case 7:
                return MusicViewModel.onAudioPathSelected$lambda$0((MusicViewModel) this.target, (String) obj);
            case 8:
                return SimulLCViewModel.recordVadBeginTime$lambda$35((SimulLCViewModel) this.target, (String) obj);
            default:
                return W4DeviceViewModel.isMacInList$lambda$0((ArrayList) this.target, (TmkBleDevice) obj);
        }
    }
}
