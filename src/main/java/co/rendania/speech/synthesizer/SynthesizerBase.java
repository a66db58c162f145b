/*
 * Holds the state and defaults shared by speech synthesizers: name, key, context, listener,
 * session id, voice and speed. The base start methods only record the language and voice.
 * Subclasses that do the synthesis report each run through Listener.onCompleted.
 */
package co.rendania.speech.synthesizer;

import android.content.Context;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.Language;

import java.util.HashMap;
import java.util.UUID;

public abstract class SynthesizerBase {


    protected String name;
    protected boolean singleton;
    protected String uuid;
    protected Context context;
    protected String key;
    /**
     * Receives the finished audio. Subclasses check it for null before calling it.
     */
    protected Listener listener;
    protected Language srcCode;
    protected String voiceName;
    protected int ttsSpeed = 100;
    /**
     * Id handed to network sessions; defaults to 0.
     */
    protected long session = 0;
    protected HashMap<String, String> support = new HashMap();
    public boolean isOfflineModule = false;
    protected boolean hadSpeed = false;

    public abstract boolean isSupport(String language);
    public abstract String platformCode(String code);

    public void start(Language srcCode, String text){
        this.srcCode = srcCode;
    }

    public void start(Language srcCode, String text, String voiceName){
        this.srcCode = srcCode;
        this.voiceName = voiceName;
    }


    /**
     * Does nothing by default; subclasses that hold a live session override it.
     */
    public void stop(){
    }

    public interface Listener {
        /**
         * The data holds the audio collected for the run and the text holds the session's message.
         * The error is null on success.
         */
        void onCompleted(SynthesizerBase synthesizer, byte[] data, String text, SpeechError error);
    }

    public String getKey() {
        return this.key;
    }

    public Listener getListener() {
        return this.listener;
    }

    public String getName() {
        return name;
    }

    public String getVoiceName(){
        return this.voiceName;
    }

    public long getSession() {
        return session;
    }

    public String getUuid() {
        // Created on first call and then kept, so later calls return the same id.
        if(uuid == null){
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSession(long session) {
        this.session = session;
    }

    public void setVoiceName(String name){
        this.voiceName = name;
    }
    public void setTtsSpeed(int ttsSpeed){
        this.ttsSpeed = ttsSpeed;
    }

    public boolean hadSpeed() {
        return hadSpeed;
    }
}
