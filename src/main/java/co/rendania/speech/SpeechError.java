/*
 * Pairs a numeric error code with a text description, and toString prints both for logs.
 */
package co.rendania.speech;

public class SpeechError {
    public static int SPEECH_XYZ_ERROR = -1100;

    public int code;
    public String desc;

    public SpeechError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "SpeechError{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                '}';
    }
}
