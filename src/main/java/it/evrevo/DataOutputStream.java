/*
 * Publishes outgoing bytes as maps on the default EventBus, but only for service and
 * characteristic pairs first registered through add, which stores each triple once.
 */
package it.evrevo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DataOutputStream {

    private List<DataStreamAttr> list = new ArrayList<>();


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
     * Matches on service and characteristic only, so a pair registered under any peripheral allows
     * posting; the first match publishes one event with the caller's peripheralID and returns
     * true, otherwise it returns false and publishes nothing.
     */
    public boolean post(String peripheralID, String serviceUUID, String characteristicUUID, byte[] data) {
        for (int i = 0; i < list.size(); i++) {
            DataStreamAttr dataStreamAttr = list.get(i);
            if (dataStreamAttr.characteristicUUID.equals(characteristicUUID) && dataStreamAttr.serviceUUID.equals(serviceUUID)) {
                Map<String, Object> event = new HashMap<>();
                // Type 0 marks outgoing data; the input handler acts only on type 1, so it does
                // not deliver these events.
                event.put("type", 0);
                event.put("peripheral", peripheralID);
                event.put("characteristic", characteristicUUID);
                event.put("service", serviceUUID);
                event.put("value", data);
                EventBus.getDefault().post(event);
                return true;
            }
        }
        return false;
    }

}
