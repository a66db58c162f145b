/*
 * Abstract recognizer contract. It holds the state every engine shares (context, name, session,
 * listener, key) and declares start, writeAudio and stop, which subclasses implement and report
 * back through Listener.
 */
package co.rendania.speech.recognizer;

import android.content.Context;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.Language;

import java.util.HashMap;

public abstract class RecognizerBase {

    /**
     * Results reach the caller through these callbacks, and each carries the recognizer that
     * produced it plus a SpeechError for failures.
     */
    public interface Listener {
        void onRecognizeResult(RecognizerBase recognizer, boolean isEnd, String lang, String text, SpeechError error);
        void onTranslateResult(RecognizerBase recognizer, String lang, String text, SpeechError error);
        void onFinished(RecognizerBase recognizer, String speech, SpeechError error);
    }

    protected Context context;
    protected String name;
    /**
     * Zero until setSession is called; subclasses read it through getSession when opening a
     * session.
     */
    protected long session = 0L;
    protected Listener listener = null;
    /**
     * False in the base; only subclasses change it, and isSingleton reports it.
     */
    protected boolean singleton = false;
    protected HashMap<String, String> support = new HashMap<>();
    protected String key;

    //是否离线模块
    public boolean isOfflineModule = false;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSession(long session) {
        this.session = session;
    }

    public Listener getListener() {
        return this.listener;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() { return key; }

    public String getName() {
        return name;
    }
    public long getSession() {
        return session;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public abstract String platformCode(String standardCode);

    public abstract void start(Language source);

    public abstract void start(Language source, Language target);

    public abstract void writeAudio( byte[] data);

    public abstract void stop();

    @Deprecated
    public abstract boolean isSupport(String source, String target);
}
