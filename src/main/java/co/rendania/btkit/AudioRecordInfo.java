/*
 * Map that describes the peripheral behind an audio packet: its id, its short MAC suffix as the
 * name, signal strength, battery as text, firmware version and the one-shot reset-index flag.
 */
package co.rendania.btkit;

import co.rendania.btkit.bean.WT2BlePeripheral;

import java.util.HashMap;

public final class AudioRecordInfo extends HashMap<String, Object> {

    public AudioRecordInfo(String perid, WT2BlePeripheral peo, Boolean needResetIndex) {
        super();

        put("id", perid);
        put("name", peo.macSuffix4);
        put("rssi", peo.rssi);
        put("electric", String.valueOf(peo.electric));
        put("firmwareVersion", peo.firmwareVersion);
        put("needResetIndex", needResetIndex);
    }
}
