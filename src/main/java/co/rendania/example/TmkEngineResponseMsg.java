/*
 * Holds the parts of one response: asr and mt text with engine names and isLast flags, and tts
 * audio bytes with an isPlaying flag. It also keeps the session, chkey and language codes, and
 * isSelf, which the adapter uses to pick side and colour.
 */
package co.rendania.example;

public class TmkEngineResponseMsg {
    public Asr asr;
    public String chkey;
    public String dstCode;
    public Mt mt;
    public long session;
    public String srcCode;
    public Tts tts;
    public boolean isSelf = false;

    public static class Asr {
        public String engine;
        public boolean isLast;
        public String text;
    }

    public static class Mt {
        public String engine;
        public boolean isLast;
        public String text;
    }

    public static class Tts {
        public byte[] data;
        public String engine;
        public boolean isPlaying;
    }

    /**
     * The three parts are created up front because the adapter reads item.asr.text and similar
     * fields without null checks.
     */
    public TmkEngineResponseMsg() {
        this.asr = new Asr();
        this.mt = new Mt();
        this.tts = new Tts();
    }
}
