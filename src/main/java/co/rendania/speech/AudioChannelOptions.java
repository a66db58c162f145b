/*
 * String keys for per-channel audio options. Refer to these constants, since the key text often
 * differs from the constant name.
 */
package co.rendania.speech;

public class AudioChannelOptions {
    public static final String KEY = "key";
    public static final String RECORDER = "recorder";
    public static final String ROLE = "role";
    public static final String VAD_TYPE = "vadType";
    public static final String WRITE_TO_FILE = "writeToFile";
    public static final String DST_CODE = "dstCode";
    public static final String SRC_CODE = "srcCode";
    public static final String SPEAKER_TYPE = "speakerType";
    public static final String CAN_HEAR_ECHO = "canHearEcho";
    public static final String SHOULD_GEN_VAD_TAG = "shouldGenVadTag";
    public static final String MIN_VAD_ENERGY = "minVadEnergy";//数据的最小能量，能量小的视为静音

    public static final String BYTE_PER_PACKET = "bytePerPacket";
    public static final String VAD_BEGIN = "vadBegin";
    public static final String VAD_END = "vadEnd";
    /**
     * Unlike the camelCase keys around it, this value, GainToEngine and VAD_DetectPattern repeat
     * their constant names, so string lookups must match that exact case.
     */
    public static final String SPEAKER_TTS_GAIN = "SPEAKER_TTS_GAIN";
    public static final String IS_STREAMMT = "isStreamMt";  // 流式文本翻译

    public static final String GainToEngine = "GainToEngine";  // 增益

    public static final String VAD_DetectPattern = "VAD_DetectPattern";

}
