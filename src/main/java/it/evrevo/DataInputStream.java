/*
 * Receives byte values published as maps on the default EventBus and passes them to an
 * InputListener, once for each registered peripheral, service and characteristic triple. The
 * constructor subscribes the instance, so release must be called to unsubscribe it, and add builds
 * the list that the event handler walks.
 */
package it.evrevo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataInputStream {

    private List<DataStreamAttr> list = new ArrayList<>();
    private InputListener inputListener = null;

    public DataInputStream(InputListener inputListener) {
        this.inputListener = inputListener;
        EventBus.getDefault().register(this);
    }
    public void release() {
        EventBus.getDefault().unregister(this);
    }
    /**
     * A triple that is already stored is ignored, so each triple gets at most one onReceive call
     * per event.
     */
    public void add(String peripheralID, String serviceUUID, String characteristicUUID) {
        for (int i = 0; i < list.size(); i++) {
            DataStreamAttr dataStreamAttr = list.get(i);
            if (dataStreamAttr.characteristicUUID.equals(characteristicUUID) && dataStreamAttr.serviceUUID.equals(serviceUUID) && dataStreamAttr.peripheralID.equals(peripheralID)) {
                return;
            }
        }
        list.add(new DataStreamAttr(peripheralID, serviceUUID, characteristicUUID));
    }

    /**
     * POSTING mode runs this on the thread that called post, so onReceive runs synchronously
     * inside that call.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPosting(Map<String, Object> e) {

        if (inputListener == null) {
            return;
        }
        String exceptKey = "";

        if (e.containsKey("exceptKey") ) {
            exceptKey = (String) e.get("exceptKey");
        }

        if (e.containsKey("type")) {
            int etype = (int) e.get("type");
            // Only type-1 events are forwarded, and the same value goes to every stored triple
            // except those whose peripheralID equals exceptKey; with three triples and one
            // excluded, onReceive runs twice.
            if (etype == 1) {
                for (int i = 0; i < list.size(); i++) {
                    DataStreamAttr dataStreamAttr = list.get(i);
                    byte[] value = (byte[]) e.get("value");
                    if (inputListener != null && !exceptKey.equals(dataStreamAttr.peripheralID)) {
                        inputListener.onReceive(dataStreamAttr.peripheralID, dataStreamAttr.serviceUUID, dataStreamAttr.characteristicUUID, value);
                    }
                }
            }
        }
    }
    public interface InputListener {
        void onReceive(String peripheralId, String serviceUUID, String characteristicUUID, byte[] value);
    }


}
