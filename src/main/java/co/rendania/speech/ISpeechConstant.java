/*
 * Shared audio defaults for the speech code: 16 kHz mono 16-bit PCM from the microphone in
 * 256-sample packets, two tag bytes, and enums naming recorders, speakers, translators,
 * synthesizers, speech translation modes and recognizers. The fields are public static and not
 * final, so any code can change them at run time.
 */
package co.rendania.speech;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class ISpeechConstant {
    /**
     * 512 stereo samples at 2 bytes each; the mono default is 256 samples, or 512 bytes.
     */
    public static int BytesPerPacketInStereo = 512 * 2;

    /**
     * The two tags are distinct single bits.
     */
    public static byte AudioTagMute = 0x01;
    public static byte AudioTagLossPacket = 0x02;

    public static float DefaultSampleRate = 16000;
    public static int DefaultChannelConfig = AudioFormat.CHANNEL_IN_MONO;
    public static int DefaultAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int DefaultAudioSource = MediaRecorder.AudioSource.MIC;
    public static int DefaultSamplesPerPacketInMono = 256;  // ms = (256 * 1000 / 16000) => 16ms
    public static int SamplesPerPacketInStereo = 256 * 2;
    public static int DefaultBytesPerPacketInMono = 512;

    /**
     * Starts true and, since it is not final, can be switched by any caller.
     */
    public static boolean useOpus = true;

    /**
     * RECORDER and SPEAKER store a name string but offer no getter, so outside code only has the
     * enum's name() and ordinal().
     */
    public enum RECORDER {
        // 手机麦克风
        PHONE("phone"),
        // t1 手机麦克风
        T1PHONE("t1phone"),
        // t1 手机麦克风（回声消除）
        T1PHONEAEC("t1phoneaec"),
        // ble 设备
        BLE("ble"),
        // 耳机
        HEADSET("headset"),
        // usb
        USB("usb");

        private RECORDER(String name) {
            cname = name;
        }

        private String cname;
    }

    public enum SPEAKER {
        // 手机speaker
        PHONE("phone"),
        // t1 手机speaker
        T1PHONE("t1phone"),
        // ble 设备
        BLE("ble"),
        // 耳机
        HEADSET("headset"),
        A2DP_HEADSET("a2dp");


        private SPEAKER(String name) {
            cname = name;
        }

        private String cname;
    }

    public enum TRANSLATOR {
        CUSTOM("custom"),
        // 离线机器翻译
        NIU_OFFLINE_MT("NiuOfflineMt"),
        TMK_OFFLINE_MT("translate_tmk_offline"),
        ISPEECH("ispeech");

        private TRANSLATOR(String translatorName) {
            cname = translatorName;
        }

        /**
         * Returns the string given to the constructor, such as NiuOfflineMt for NIU_OFFLINE_MT,
         * not the enum constant's name().
         */
        public String getName() {
            return cname;
        }

        private String cname;

    }

    public enum SYNTHESIZER {
        SYNTHESIZER_ISPEECH("synthesize_ispeech"),
        // 离线
        SYNTHESIZER_TMK("synthesize_tmk_offline");

        private SYNTHESIZER(String translatorName) {
            cname = translatorName;
        }

        private final String cname;

    }

    public enum SPEECHTRANSLATION {
        SPEECHTRANSLATION("ispeech_translation"),
        SPEECHTRANSLATION_TWOSTEP("ispeech_translation_twostep");

        SPEECHTRANSLATION(String name) {
            this.cname = name;
        }

        private final String cname;

        public String getName() {
            return cname;
        }
    }

    public enum RECOGNIZE {
        K2_OFFLINE("recognize_k2_offline");

        private RECOGNIZE(String name) {
            this.value = name;
        }

        private final String value;

        /**
         * This enum exposes its string through getValue rather than getName.
         */
        public String getValue() {
            return value;
        }
    }
}
