/*
 * String keys for recorder options. WRITE_TO_FILE here is recordWriteToFile, which differs from
 * the writeToFile key in AudioChannelOptions, so the two settings never share a key.
 */
package co.rendania.speech;

public class AudioRecordOptions {

    public static final String AUDIO_SOURCE = "recorder_audio_source";
    public static final String AUDIO_GAIN = "recorder_audio_gain";
    /**
     * This key uses the record_ prefix, unlike the recorder_ prefix of the two keys above.
     */
    public static final String AUDIO_GAIN_TYPE = "record_gain_type";
    public static final String MULTI_ROLE = "MULTI_ROLE";
    public static final String CAN_RECORD_WHEN_SPEAKING = "canRecordWhenSpeaking";
    public static final String RECORD_AUDIO_FILENAME = "recordAudioFilename";
    public static final String WRITE_TO_FILE = "recordWriteToFile";

    public static final String USE_GCC = "useGCC";

    public static final String ONLY_PROCESS_AS_DUAL = "ONLY_PROCESS_AS_DUAL";

    public static final String DUAL_UID_SILENCE_MAKEUP = "dualUidSilenceMakeup";
    public static final String BLE_NEED_MAKEUP = "bleNeedMakeup";

}
