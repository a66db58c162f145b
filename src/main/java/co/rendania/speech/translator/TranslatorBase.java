/*
 * Holds the state shared by translators: flags, name, key, context, listener, language pair and
 * session id. start records the source and target languages for subclasses that call it first.
 * Results and errors reach callers through the Listener.
 */
package co.rendania.speech.translator;

import android.content.Context;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.Language;
import co.rendania.tmkengine.JsonResponse;

import java.util.Map;

public abstract class TranslatorBase {
    public boolean isOfflineModule = false; //标记为离线模块
    public boolean isCustomModule = false; //标记为自定义模块

    protected String name;
    protected boolean singleton; //标记为单例对象
    protected Context context;
    protected String key;
    protected Listener listener;
    protected Language srcCode;
    protected Language dstCode;
    /**
     * Id that subclasses hand to their network sessions; defaults to 0.
     */
    protected long session = 0;

    /**
     * By default accepts every pair of languages; subclasses may narrow this.
     */
    public boolean isSupport(String from, String to) {
        return true;
    }



    /**
     * Only stores the pair; subclasses call this before starting their own work.
     */
    public void start(Language fromCode, Language toCode, String realTime, Map<String, Object> context){
        this.srcCode = fromCode;
        this.dstCode = toCode;
    }

    public void stop(){

    }



    public interface Listener {
        /**
         * On success the error is null. On failure it is set, and the other fields are whatever
         * the subclass chooses to send.
         */
        void onTranslateResult(TranslatorBase translator, String original, JsonResponse.Translate object, String translation, SpeechError error);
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

    public long getSession() {
        return session;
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


}
