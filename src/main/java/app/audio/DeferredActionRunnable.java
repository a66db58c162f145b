/*
 * Packs one deferred call into a Runnable. The mode set at construction picks the branch run()
 * executes, and target, arg1 and arg2 carry that call's operands as plain Objects that each branch
 * casts back to the types it needs. A slot holding the wrong type is not caught at construction;
 * it throws ClassCastException only when run() reaches the cast. The two typed constructors fix
 * modes 1 and 2. Mode 0, modes 3 to 28 and the default branch are reachable only through the
 * generic constructor. All four fields are final, so an instance cannot change after it is built.
 */
package app.audio;

import transport.BackendEvent;
import transport.EventPayload;

import scheduling.CursorMapper;
import scheduling.EventScheduler;

import backend.Backend;

import config.BackendConfig;

import persistence.EventStoreHolder;

import eventstore.EventStoreDao;

import bluetooth.TransportCallback;

import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.QueryInterceptorDatabase;

import app.ble3.BleController;
import app.ble3.BleLog;
import app.ble3.NoOpCallback;
import app.ble3.W4Command;

import app.bluetooth.monitor.TypedDelegate;
import app.bluetooth.ota.DataInfo;

import app.net.PacketDispatcher;
import app.net.RequestContext;

import callback.ErrorCallback;

import dialog.AlertDialogBuilder;

import dispatch.BleCallbackDispatcher;

import protocol.Message2;
import protocol.Packet;

import request.RequestBuilder;

import response.Response2;

import task.PendingAction;

import cn.wandersnail.ble.l_2;

import co.rendania.agora.common.utils.LogUtil;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.module_translate.bean.AiSummaryBean;
import co.rendania.module_translate.databinding.ItemAiSummaryCardBinding;
import co.rendania.module_translate.databinding.LayoutRefineDetailCardBinding;
import co.rendania.module_translate.tools.FocusMePcmDumpSession;
import co.rendania.module_translate.ui.adapter.AISummaryAdapter;
import co.rendania.new_user.ui.bean.ProviderMultiEntity;
import co.rendania.new_user.ui.provider.TranslatorPicProvider;
import co.rendania.new_user.ui.provider.TranslatorProvider;
import co.rendania.speech.speaker.MicAudioSpeaker;
import co.rendania.speech.speech_translation.ISpeechTranslation;
import co.rendania.speech.speech_translation.ISpeechTranslationTwoStep;
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallActivity;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenPaywallConfig;
import co.rendania.w4.ui.ixlefen.subscription.PaywallDelegate;

import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapperV8Plus;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.jieli.jl_bt_ota.impl.RcspAuth;
import com.jieli.jl_bt_ota.impl.u_2;
import com.jieli.jl_bt_ota.impl.w;
import com.rendania.module_home.ui.fragment.DeviceHeaderIxleFenFragment;
import com.rendania.upup.comm.model.subscription.EntitlementsSummary;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import retrofit2.Callback;
import retrofit2.Response;

public final class DeferredActionRunnable implements Runnable {

    /**
     * Selects the branch in run(); any value outside 0 to 28 falls to the default branch, which
     * expects a RequestBuilder and a Response2.
     */
    public final int mode;
    /**
     * Operands whose meaning and required types change with mode, e.g. in mode 2 target is the
     * EventScheduler, arg1 the BackendEvent and arg2 the EventPayload.
     */
    public final Object target, arg1, arg2;

    /**
     * Fixes mode 1 and stores the translator provider in target even though it is the last
     * parameter, matching the slot order case 1 reads.
     */
    public DeferredActionRunnable(TextView arg1, ProviderMultiEntity arg2, TranslatorProvider target) {
        mode = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.target = target;
    }

    /**
     * Fixes mode 2, storing the scheduler as target, the event as arg1 and the payload as arg2.
     */
    public DeferredActionRunnable(EventScheduler target, BackendEvent arg1, TransportCallback callback, EventPayload arg2) {
        mode = 2;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Generic form: the caller chooses the mode and must supply operands of exactly the types that
     * branch casts to.
     */
    public DeferredActionRunnable(Object target, Object arg1, int mode, Object arg2) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                ConstraintLayout target = (ConstraintLayout) this.target;
                TextView arg1 = (TextView) this.arg1;
                ProviderMultiEntity arg2 = (ProviderMultiEntity) this.arg2;
                TranslatorPicProvider.applyTranslatorTextLayout(target, arg1, arg2);
                break;
            }
            // Unlike mode 0, the provider sits in target and is passed as the last argument to the
            // helper.
            case 1: {
                TextView arg1 = (TextView) this.arg1;
                ProviderMultiEntity arg2 = (ProviderMultiEntity) this.arg2;
                TranslatorProvider target = (TranslatorProvider) this.target;
                TranslatorProvider.updateTranslatorText(arg1, arg2, target);
                break;
            }
            case 2: {
                // Here the event comes from arg1 and the scheduler from target, so the local names
                // are swapped relative to the fields; follow the casts rather than the names.
                // These casts sit outside the try below, so a wrong type still propagates.
                BackendEvent target = (BackendEvent) arg1;
                String name = target.backendName;
                EventPayload arg1 = (EventPayload) this.arg2;
                EventScheduler arg2 = (EventScheduler) this.target;
                Logger log = EventScheduler.logger;
                try {
                    // Looks up the backend by the event's backend name; an unregistered name only
                    // logs a warning, and the event is not passed to the store.
                    Backend backend = arg2.backendRegistry.getBackend(name);
                    if (backend == null) {
                        String message = "Transport backend '" + name + "' is not registered";
                        log.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend is cast to BackendConfig to decorate the payload before it
                        // is stored. A backend of another type raises ClassCastException, which
                        // the catch below reduces to a warning.
                        EventPayload arg0 = ((BackendConfig) backend).decorate(arg1);
                        EventStoreHolder arg11 = arg2.eventStore;
                        // Bundles the scheduler, the event and the decorated payload into a
                        // CursorMapper in mode 0, then has the event store execute it.
                        CursorMapper arg22 = new CursorMapper(arg2, target, 0, arg0);
                        ((EventStoreDao) arg11).execute(arg22);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup, the decoration or the execution is logged
                    // with its message and swallowed, so run() returns normally.
                    log.warning("Error scheduling event " + e.getMessage());
                }
                break;
            }
            case 3: {
                // Modes 3 and 4 take the same database target and string; mode 3 passes the
                // arguments as an Object[] and mode 4 passes them as a List.
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target, (String) arg1, (Object[]) arg2);
                break;
            }
            case 4: {
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) target, (String) arg1, (List) arg2);
                break;
            }
            case 5: {
                // The dump target is a String and both payloads are byte arrays, in the order
                // target, arg1, arg2.
                FocusMePcmDumpSession.writeInitialDumps((String) target, (byte[]) arg1, (byte[]) arg2);
                break;
            }
            case 6: {
                AISummaryAdapter.invokeConvertCallback((ItemAiSummaryCardBinding) target, (AISummaryAdapter) arg1, (AiSummaryBean) arg2);
                break;
            }
            case 7: {
                MicAudioSpeaker.runWriteTrack((MicAudioSpeaker) target, (AudioTrack) arg1, (byte[]) arg2);
                break;
            }
            case 8: {
                ISpeechTranslation.runStart((ISpeechTranslation) target, (String) arg1, (String) arg2);
                break;
            }
            case 9: {
                ISpeechTranslationTwoStep.runStart((ISpeechTranslationTwoStep) target, (String) arg1, (String) arg2);
                break;
            }
            case 10: {
                TranslateHistoryDetailActivity.layoutRefineCard((TranslateHistoryDetailActivity) target, (Rect) arg1, (LayoutRefineDetailCardBinding) arg2);
                break;
            }
            case 11: {
                IxleFenPaywallActivity.applyTierTitleGradient((IxleFenPaywallActivity) target, (TextView) arg1, (IxleFenPaywallConfig.TierUi) arg2);
                break;
            }
            case 12: {
                InAppPurchaseBillingClientWrapperV8Plus.g((InAppPurchaseBillingClientWrapperV8Plus) target, (InAppPurchaseUtils.IAPProductType) arg1, (InAppPurchaseBillingClientWrapperV8Plus.PurchaseQueryResultCallback) arg2);
                break;
            }
            case 13: {
                Task.Companion.a((CancellationToken) target, (TaskCompletionSource) arg1, (Callable) arg2);
                break;
            }
            case 14: {
                FetchedAppGateKeepersManager.a((String) target, (SharedPreferences) arg1, (String) arg2);
                break;
            }
            case 15: {
                CustomTabLoginMethodHandler.a((CustomTabLoginMethodHandler) target, (LoginClient.Request) arg1, (Bundle) arg2);
                break;
            }
            case 16: {
                NativeAppLoginMethodHandler.a((NativeAppLoginMethodHandler) target, (LoginClient.Request) arg1, (Bundle) arg2);
                break;
            }
            case 17: {
                u_2.j((u_2) target, (File) arg1, (BluetoothDevice) arg2);
                break;
            }
            case 18: {
                RcspAuth.a((RcspAuth) target, (BluetoothDevice) arg1, (w) arg2);
                break;
            }
            case 19: {
                DeviceHeaderIxleFenFragment.onIxleFenSummaryReceived((DeviceHeaderIxleFenFragment) target, (String) arg1, (EntitlementsSummary) arg2);
                break;
            }
            case 20: {
                // Reflective call with arg1 cast to l_2 as the receiver and arg2 as the argument
                // array. Only access and invocation failures are caught and printed; an
                // IllegalArgumentException from mismatched arguments still propagates out of
                // run().
                try {
                    ((Method) target).invoke((l_2) arg1, (Object[]) arg2);
                } catch (IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 21: {
                // Same as mode 20 except that the receiver is not cast, so any object can be
                // passed, or null when the Method is static.
                try {
                    ((Method) target).invoke(arg1, (Object[]) arg2);
                } catch (IllegalAccessException | java.lang.reflect.InvocationTargetException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 22: {
                LogUtil.appendLogLine((String) target, (String) arg1, (String) arg2);
                break;
            }
            case 23: {
                // Builds a message with e_2.d(12290) and copies the failed packet's sequence into
                // it. It then reports the message to the optional callback and to the owner.
                RequestContext target = (RequestContext) this.target;
                Message2 message = com.bumptech.glide.e_2.d(12290);
                message.sequence = ((Packet) arg1).sequence;
                ErrorCallback callback = (ErrorCallback) arg2;
                // The per-request callback may be null. The owner's errorEventCallback is called
                // whether or not the callback is present.
                if (callback != null) {
                    ((AlertDialogBuilder) callback).onError(message);
                }
                ((u_2) target.holder.owner).errorEventCallback(message);
                break;
            }
            case 24: {
                PacketDispatcher target = (PacketDispatcher) this.target;
                // Same reporting path as mode 23, but the message arrives ready-made in arg2 and
                // the callback comes from the DataInfo in arg1.
                ErrorCallback callback = ((DataInfo) arg1).errorCallback;
                Message2 message = (Message2) arg2;
                if (callback != null) {
                    ((AlertDialogBuilder) callback).onError(message);
                }
                ((u_2) target.owner).errorEventCallback(message);
                break;
            }
            case 25: {
                PAGView.a((PAGView) target, (String) arg1, (PAGFile.LoadListener) arg2);
                break;
            }
            case 26: {
                // target is unwrapped from the AlertDialogBuilder. If target.b reports
                // cancellation, the callback gets onFailure with an IOException instead of the
                // Response in arg2.
                retrofit2.l_2 target = (retrofit2.l_2) ((AlertDialogBuilder) this.target).target;
                if (target.b.isCanceled()) {
                    ((Callback) arg1).onFailure(target, new IOException("Canceled"));
                    return;
                } else {
                    ((Callback) arg1).onResponse(target, (Response) arg2);
                }
                break;
            }
            // Passes the Throwable in arg2 to the callback's onFailure, with no cancellation
            // check.
            case 27: {
                ((Callback) arg1).onFailure((retrofit2.l_2) ((AlertDialogBuilder) this.target).target, (Throwable) arg2);
                break;
            }
            case 28: {
                // Sends each named command in array order to every peripheral in arg2, pausing 100
                // ms after each command.
                BleController target = (BleController) this.target;
                String[] arg1 = (String[]) this.arg1;
                RawBlePeripheral[] arg2 = (RawBlePeripheral[]) this.arg2;
                BleLog.logInfo("BleUtil", "将发送多个指令 " + Arrays.toString(arg1));
                String[] commands = arg1;
                for (String string : commands) {
                    W4Command command = BleController.findCommand(string);
                    BleLog.logInfo("BleUtil", "将发送单条指令 " + command.commandName);
                    // Commands of type 1 go through the shared BleCallbackDispatcher once per
                    // peripheral, each with a NoOpCallback. Every other type is turned into bytes
                    // with toBytes and handed to the controller together with the whole peripheral
                    // array.
                    if (command.commandType == 1) {
                        RawBlePeripheral[] peripherals = arg2;
                        for (RawBlePeripheral peripheral : peripherals) {
                            BleCallbackDispatcher.getInstance().send(peripheral.id, command.type, command.description, new NoOpCallback());
                        }
                    } else {
                        try {
                            target.writeToPeripherals(arg2, command, command.toBytes());
                        } catch (InterruptedException e) {
                            // On interrupt the thread's interrupt flag is restored and the
                            // remaining commands are abandoned.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                    try {
                        // The pause follows every command, including the last. Three commands
                        // therefore block the calling thread for at least 300 ms.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                break;
            }
            default: {
                // Treats target as a RequestBuilder and arg1 as a Response2. It records the
                // response's content length and sets Content-Length to that length's decimal
                // string and Content-Type to arg2. It then attaches and starts a PendingAction.
                // Example: a contentLength of 2048 sets the header Content-Length: 2048.
                RequestBuilder target = (RequestBuilder) this.target;
                long length = ((Response2) arg1).contentLength;
                String code = Long.toString(length);
                target.contentLength = length;
                TypedDelegate delegate = target.delegate;
                delegate.setHeader("Content-Length", code);
                delegate.setHeader("Content-Type", (String) this.arg2);
                // The PaywallDelegate built in mode 19 becomes the handler of the PendingAction
                // built in mode 14. The builder attaches the action before start() is called.
                PaywallDelegate handler = new PaywallDelegate(target, 19);
                PendingAction context = new PendingAction(target, (Response2) this.arg1, 14, handler);
                target.attach(context);
                context.start();
                break;
            }
        }
    }
}
