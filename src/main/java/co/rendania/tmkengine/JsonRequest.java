/*
 * Base request model whose fields, including those of any subclass, are turned into JSON by Gson
 * in toJSONString. The constructor stamps each request with a numeric session id and encoding
 * defaults to utf-8. The nested Type enum classifies the kind of request, and Engine lists engine
 * names.
 */
package co.rendania.tmkengine;

import co.rendania.tmkengine.utils.TmkLogger;

import com.google.gson.Gson;

import java.util.Random;

public class JsonRequest {
    private String conversationId;
    private String modelType;
    private String encoding ="utf-8";
    private String reqEngine;
    private Object srcCode;
    private String subscriptionKey;
    private Type type;

    /**
     * Copied from TmkSpeechClient.ClientType when the object is created; being final but neither
     * static nor transient, it is still written into the JSON by Gson.
     */
    private final String clientType = TmkSpeechClient.ClientType;

    public String getEncoding() {
        return encoding;
    }

    public String getReqEngine() {
        return reqEngine;
    }

    public Object getSrcCode() {
        return srcCode;
    }

    public String getSubscriptionKey() {
        return subscriptionKey;
    }

    public Type getType() {
        return type;
    }

    /**
     * Public and assigned only by the constructor; Gson serializes it along with the other fields.
     */
    public long session;

    /**
     * Builds the id by joining Prefix, the current millisecond time and a random 0 to 9999 without
     * padding, then parsing the result; with millis 1234567890123 and i = 42 the tail is
     * 123456789012342. Long.parseLong throws NumberFormatException if the joined text has
     * non-digits or exceeds the long range.
     */
    public JsonRequest(){
        Random r = new Random();
        int i = r.nextInt(10000);
        session = Long.parseLong(TmkSpeechClient.Prefix + System.currentTimeMillis() + i);
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setReqEngine(String reqEngine) {
        TmkLogger.d("使用指定引擎: "+reqEngine);
        this.reqEngine = reqEngine;
    }

    public void setSrcCode(Object srcCode) {
        this.srcCode = srcCode;
    }

    public void setSubscriptionKey(String subscriptionKey) {
        this.subscriptionKey = subscriptionKey;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Gson reflects over the runtime class, so subclass fields are included; by default null
     * fields are left out and enum fields are written by constant name, which here matches each
     * code.
     */
    public String toJSONString() {
        return new Gson().toJson(this);
    }

    public enum Type {
        /**
         * 识别
         **/
        Recognize("Recognize"),

        /**
         * 翻译
         **/
        Translate("Translate"),
        /**
         * 合成
         */
        Synthesize("Synthesize"),
        /**
         * 语音翻译
         */
        SpeechTranslation("SpeechTranslation"),
        /**
         * 两步语音翻译
         */
        TwoStepSpeechTranslation("TwoStepSpeechTranslation"),
        /**
         * 多语言会议
         **/
        MeetingSpeechTranslation("MeetingSpeechTranslation"),

        /**
         * 多语言输入
         **/
        MultiSpeechTranslation("MultiSpeechTranslation");

        Type(String type) {
            this.code = type;
        }

        private String code;

        /**
         * Linear scan on code; returns null when nothing matches, including for a null argument.
         */
        public static Type get(String code) {
            Type[] all = values();
            for (Type t : all) {
                if (t.code.equals(code)) {
                    return t;
                }
            }
            return null;
        }

        public String getCode() {
            return code;
        }

        /**
         * True for every type except Translate and Synthesize.
         */
        public boolean isAsr() {
            return this == Recognize
                    || this == SpeechTranslation
                    || this == MeetingSpeechTranslation
                    || this == MultiSpeechTranslation
                    || this == TwoStepSpeechTranslation
                    ;
        }

        /**
         * True for every type except Recognize and Synthesize.
         */
        public boolean isDoubleLang(){
            return this == Translate
                    || this == SpeechTranslation
                    || this == MeetingSpeechTranslation
                    || this == MultiSpeechTranslation
                    || this == TwoStepSpeechTranslation
                    ;
        }

        public boolean isMutilDstLang(){
            return this == MeetingSpeechTranslation;
        }

        public boolean isMutilSrcLang(){
            return this == MultiSpeechTranslation;
        }
    }

    /**
     * Engine names are lowercase strings, with Default carrying the empty string.
     */
    public enum Engine{
        Microsoft("microsoft"),
        Google("google"),
        Iflytek("iflytek"),
        Amivoice("amivoice"),
        Newtranx("newtranx"),
        Default("");
        
        Engine(String name){
            this.name = name;
        }

        public String name;
    }

}
