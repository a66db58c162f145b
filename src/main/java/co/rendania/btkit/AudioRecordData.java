/*
 * Map that holds one audio packet array under a single key, for posting on the message bus.
 */
package co.rendania.btkit;

import java.util.HashMap;

public final class AudioRecordData extends HashMap<String, Object> {

    public AudioRecordData(Object[] payloadData) {
        super();

        put("BLEAudioRecordData", payloadData);
    }
}
