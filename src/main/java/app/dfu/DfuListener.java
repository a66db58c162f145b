/*
 * Adapts Nordic DFU service events for DfuManager. Every stage except progress is reported as a
 * state string through notifyState. Completion, abort and error are also forwarded once to the
 * manager's current DfuCallback, while each progress update reaches it as a percent. The listener
 * keeps only the manager it was built with and reads that manager's callback and context when each
 * event arrives, so both must be set before a DFU starts.
 */
package app.dfu;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

public final class DfuListener extends DfuProgressListenerAdapter {

    public final DfuManager manager;

    public DfuListener(DfuManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDeviceConnecting(String deviceAddress) {
        DfuManager.notifyState(manager, "CONNECTING", deviceAddress);
    }

    @Override
    public final void onDeviceDisconnecting(String deviceAddress) {
        DfuManager.notifyState(manager, "DEVICE_DISCONNECTING", deviceAddress);
    }

    @Override
    public final void onDfuProcessStarting(String deviceAddress) {
        DfuManager.notifyState(manager, "DFU_PROCESS_STARTING", deviceAddress);
    }

    /**
     * On a completion, abort or error, callback is set to null before it is called, so each
     * assigned callback gets at most one terminal call, and one it assigns for a next run stays.
     */
    @Override
    public final void onDfuCompleted(String deviceAddress) {
        DfuCallback callback = manager.callback;
        if(callback != null) {
            manager.callback = null;
            callback.onComplete(deviceAddress);
        }

        DfuManager.notifyState(manager, "DFU_COMPLETED", deviceAddress);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. 200 ms later the DFU service's notification is cancelled.
        new Handler().postDelayed(() -> ((NotificationManager) manager.context
                .getSystemService(Context.NOTIFICATION_SERVICE)).cancel(DfuBaseService.NOTIFICATION_ID), 200);
    }

    @Override
    public final void onDfuAborted(String deviceAddress) {
        // Unlike completion, the state is reported before the callback is cleared and told. Abort
        // always reports the fixed code "2".
        DfuManager.notifyState(manager, "DFU_ABORTED", deviceAddress);

        DfuCallback callback = manager.callback;
        if(callback != null) {
            manager.callback = null;
            callback.onFail(deviceAddress, "2", "DFU ABORTED");
        }
    }

    @Override
    public final void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed,
                                  int currentPart, int partsTotal) {
        HashMap<String,Object> event = new HashMap<>();
        event.put("deviceAddress", deviceAddress);
        event.put("percent", percent);
        event.put("speed", speed);
        event.put("avgSpeed", avgSpeed);
        event.put("currentPart", currentPart);
        event.put("partsTotal", partsTotal);

        // Progress does not clear the callback, so the same callback can receive many progress
        // calls before one terminal call.
        DfuCallback callback = manager.callback;
        if(callback != null) {
            callback.onProgressChanged(deviceAddress, percent);
        }
    }

    @Override
    public final void onEnablingDfuMode(String deviceAddress) {
        DfuManager.notifyState(manager, "ENABLING_DFU_MODE", deviceAddress);
    }

    @Override
    public final void onFirmwareValidating(String deviceAddress) {
        DfuManager.notifyState(manager, "FIRMWARE_VALIDATING", deviceAddress);
    }

    @Override
    public final void onError(String deviceAddress, int error, int errorType, String message) {
        // The numeric error is passed on as a decimal string; for example, 7 becomes "7".
        DfuManager.notifyState(manager, "DFU_FAILED", deviceAddress);

        DfuCallback callback = manager.callback;
        if(callback != null) {
            manager.callback = null;
            callback.onFail(deviceAddress, Integer.toString(error), message);
        }
    }
}
