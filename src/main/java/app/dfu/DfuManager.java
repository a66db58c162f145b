/*
 * One shared DfuManager holds the DFU state. Callers set its context and callback, while its own
 * DfuListener reads them when events arrive. notifyState builds a state event map for each device
 * address.
 */
package app.dfu;

import android.content.Context;

import java.util.HashMap;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public final class DfuManager {

    public static final DfuManager instance = new DfuManager();
    
    /**
     * The listener is created during field initialization with this manager, so its manager
     * reference is never null.
     */
    public final DfuListener listener = new DfuListener(this);
    
    public Context context;

    public DfuCallback callback = null;
    
    public DfuServiceInitiator initiator;

    public static void notifyState(DfuManager manager, String state, String deviceID) {

        HashMap<String,Object> event = new HashMap<>();
        event.put("state", state);
        event.put("deviceAddress", deviceID);

    }
}
