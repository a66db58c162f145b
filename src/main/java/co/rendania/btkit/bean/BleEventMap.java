/*
 * HashMap that one of three constructors fills, each keeping the object it was built from in
 * source. The maps hold device details, audio record data, or a play request whose keys are the
 * ones AudioPlayer.onHandleEvent reads.
 */
package co.rendania.btkit.bean;

import ble3.request.StatusRequest;
import ble3.request.StreamRequest;

import co.rendania.blemanager.device.w_series.MappingFunction;

import java.io.Serializable;
import java.util.HashMap;

public final class BleEventMap extends HashMap {
    public static final int needResetIndex = 0;
    public final Serializable source;

    public BleEventMap(String id, WSeriesBlePeripheral peripheral, Boolean needResetIndex, String taskRole) {
        this.source = peripheral;
        put("id", id);
        put("name", peripheral.macSuffix4);
        put("rssi", peripheral.rssi);
        put("electric", String.valueOf(peripheral.electric));
        put("firmwareVersion", peripheral.firmwareVersion);
        put("needResetIndex", needResetIndex);
        put("type", peripheral.productType.toString());
        // channel is 0 only when taskRole matches StatusRequest.value ignoring case, otherwise 1.
        // format is "pcm" only when it matches StreamRequest.value, otherwise "opus".
        put("channel", StatusRequest.value.equalsIgnoreCase(taskRole) ? 0 : 1);
        put("format", StreamRequest.value.equalsIgnoreCase(taskRole) ? "pcm" : "opus");
    }

    public BleEventMap(Object[] audioData) {
        this.source = audioData;
        put("BLEAudioRecordData", audioData);
    }

    /**
     * Play requests built here all share task id 999999, so stopTask with that id reaches any of
     * them.
     */
    public BleEventMap(WSeriesBlePeripheral peripheral, byte[] soundData) {
        this.source = peripheral;
        put("BLE_EVENT_NAME_KEY", "BLE_EVENT_NAME_PLAY");
        put("BLE_EVENT_PLAY_TASKID_KEY", 999999L);
        put("BLE_EVENT_PLAY_SOUND_KEY", soundData);
        put("BLE_EVENT_PLAY_EXCEPT_KEY", "");
        put("BLE_EVENT_PLAY_BEGINCALLBACK_KEY", new MappingFunction(3));
        put("BLE_EVENT_PLAY_ENDCALLBACK_KEY", new MappingFunction(3));
    }
}
