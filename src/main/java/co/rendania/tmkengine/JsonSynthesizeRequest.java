package co.rendania.tmkengine;

/**
 * A synthesis request: the text to speak in srcCode, with the voice's gender, and whether the
 * server sends the audio back as opus frames.
 */
public class JsonSynthesizeRequest extends JsonRequest {

    public enum SynthesizeVoiceGender {
        Female,
        Male
    }

    private String text;
    private String gender;
    private boolean ttsOpus;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isTTSOpus() {
        return ttsOpus;
    }

    public void setTTSOpus(boolean ttsOpus) {
        this.ttsOpus = ttsOpus;
    }
}
