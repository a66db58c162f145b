/*
 * Kotlin Function1 that holds only an integer kind and, on invoke, casts its single argument to
 * the type the selected case expects and returns that handler's result. Because no state other
 * than kind is kept, one instance can be reused for many calls. The caller must pass an argument
 * of the matching type, or the cast throws ClassCastException. PredicateDispatcher casts its
 * target to this type in several of its filter cases.
 */
package ui.callbacks;

import co.rendania.agora.speech.ExternalAudioPuller;
import co.rendania.agora.speech.ext.PrintLogExtKt;
import co.rendania.blemanager.TmkBleManager$scanListener$1;
import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.blemanager.device.w_series.W4ProBleDevice;
import co.rendania.blemanager.device.w_series.WSeriesBleDevice;
import co.rendania.blemanager.error.TmkBleError;
import co.rendania.blemanager.sample.DeviceAdapter;
import co.rendania.blemanager.util.DataTransferUtil;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.custom_translation.ui.bean.CustomTranslationBean;
import co.rendania.custom_translation.util.CustomTransUtils;
import co.rendania.module_translate.ui.vm.TransViewModel;
import co.rendania.module_translate.ui.widget.MusicCallVolumePop;
import co.rendania.w4.stat.LingCastStat;

import com.rendania.module_mine.ui.adapter.DownloadAdapter;
import com.rendania.module_mine.ui.bean.DownloadItem;
import com.rendania.upup.comm.log.LogUtil;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Single-argument function that forwards to one of several handlers, chosen by {@code kind}. */
public final class FunctionDispatcher implements Function1 {

    /**
     * Set once at construction; values 0 to 28 have their own case, and every other value,
     * negative ones included, reaches the default case.
     */
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DownloadAdapter.isHeaderItem((DownloadItem) obj);
            case 1:
                return LingCastStat.onFinishIgnored((String) obj);
            case 2:
                return LogUtil.mapLogFile((File) obj);
            case 3:
                return ExternalAudioPuller.ignoreError((Exception) obj);
            case 4:
                return PrintLogExtKt.formatAudioVolumeInfo((IRtcEngineEventHandler.AudioVolumeInfo) obj);
            case 5:
                // The argument is a raw Map.Entry, so its key and value types are not checked
                // here.
                return TmkBleManager$scanListener$1.isStaleEntry((Map.Entry) obj);
            case 6:
                // Cases 6 through 17 all take a TmkBleError and differ only in which device-level
                // handler receives it.
                return TmkBleDevice.ignoreReadError((TmkBleError) obj);
            case 7:
                return TmkBleDevice.ignoreWriteError((TmkBleError) obj);
            case 8:
                return W4ProBleDevice.ignoreRestoreGestureError((TmkBleError) obj);
            case 9:
                return W4ProBleDevice.ignoreGestureBatchError((TmkBleError) obj);
            case 10:
                return W4ProBleDevice.ignoreSwitchEqPresetError((TmkBleError) obj);
            case 11:
                return W4ProBleDevice.ignoreQueryGestureError((TmkBleError) obj);
            case 12:
                return W4ProBleDevice.ignoreFindEarbudsError((TmkBleError) obj);
            case 13:
                return W4ProBleDevice.ignoreSetCustomEqError((TmkBleError) obj);
            case 14:
                return W4ProBleDevice.ignoreQueryEqError((TmkBleError) obj);
            case 15:
                return W4ProBleDevice.ignoreDualConnectError((TmkBleError) obj);
            case 16:
                return W4ProBleDevice.ignoreGestureSingleError((TmkBleError) obj);
            case 17:
                return WSeriesBleDevice.ignoreFailure((TmkBleError) obj);
            case 18:
                // Cases 18 and 19 only cast the argument, which still throws ClassCastException
                // for anything that is not a TmkBleError, and then return Unit with no other work.
                TmkBleError tmkBleError = (TmkBleError) obj;
                return Unit.INSTANCE;
            case 19:
                TmkBleError tmkBleError2 = (TmkBleError) obj;
                return Unit.INSTANCE;
            case 20:
                return DeviceAdapter.isConnected((TmkBleDevice) obj);
            case 21:
                return DeviceAdapter.isDisconnected((TmkBleDevice) obj);
            case 22:
                // The argument must be a boxed Byte; an Integer fails the cast even for a small
                // value such as 5.
                return DataTransferUtil.formatByte((Byte) obj);
            case 23:
                // This is the btkit DeviceAdapter, a different class from the blemanager
                // DeviceAdapter of cases 20 and 21, and it takes a RawBlePeripheral rather than a
                // TmkBleDevice.
                return co.rendania.btkit.sample.DeviceAdapter.isConnected((RawBlePeripheral) obj);
            case 24:
                return co.rendania.btkit.sample.DeviceAdapter.isNotConnected((RawBlePeripheral) obj);
            case 25:
                // Cases 25 to 27 all take a CustomTranslationBean and differ only in which
                // CustomTransUtils conversion they call.
                return CustomTransUtils.toWordPair((CustomTranslationBean) obj);
            case 26:
                return CustomTransUtils.toReverseWordPair((CustomTranslationBean) obj);
            case 27:
                return CustomTransUtils.toOriginalTranslationPair((CustomTranslationBean) obj);
            case 28:
                // The argument must be a boxed Long, so passing an Integer such as 3 fails the
                // cast.
                return TransViewModel.refreshCosplayCallback((Long) obj);
            default:
                // Every kind above 28 and every negative kind lands here and must be given a boxed
                // Integer.
                return MusicCallVolumePop.noOpVolumeChanged((Integer) obj);
        }
    }
}
