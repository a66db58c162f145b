/*
 * Response model with a numeric status code, a message and optional speech, translate and
 * synthesize payloads, each tagged with an engine. Responses come either from parse, which reads
 * JSON with Gson and keeps the raw text, or from Builder, which fills fields through the private
 * constructor. Status maps codes to descriptions, and toJSONString returns the kept raw text when
 * there is one.
 */
package co.rendania.tmkengine;

import com.google.gson.Gson;

public class JsonResponse {
    private int code;
    private String message;
    private Speech speech;

    private Translate translate;

    private Synthesize synthesize;

    public JsonResponse(){
    }

    /**
     * Shared base holding the engine name that getEngine reports for whichever payload is present.
     */
    public static class Item {
        private String engine;

        public Item() {
        }

        public Item(String engine) {
            this.engine = engine;
        }

        public String getEngine() {
            return engine;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }
    }

    public static class Speech extends Item {
        private String rText;
        private String tText;
        private boolean isLast;

        public Speech() {
        }

        /**
         * Leaves tText null.
         */
        public Speech(String engine, String rText, boolean isLast) {
            super(engine);
            this.rText = rText;
            this.isLast = isLast;
        }

        public Speech(String engine,
                      String rText,
                      String tText,
                      boolean isLast) {
            super(engine);
            this.rText = rText;
            this.tText = tText;
            this.isLast = isLast;
        }

        /**
         * Named getIsLast rather than isIsLast; Gson ignores accessors and reads the isLast field
         * directly.
         */
        public boolean getIsLast() {
            return isLast;
        }

        public String getrText() {
            return rText;
        }
        public String gettText() {
            return tText;
        }

        public void setIsLast(boolean isLast) {
            this.isLast = isLast;
        }

        public void setrText(String rText) {
            this.rText = rText;
        }
        public void settText(String tText) { this.tText = tText; }
    }

    public static class Translate extends Item {
        private String tText;
        private String originalText;
        private String correctedText;

        public Translate() {
        }

        public Translate(String engine, String text) {
            super(engine);
            this.tText = text;
        }

        public String getCorrectedText() {
            return correctedText;
        }

        public String getOriginalText() {
            return originalText;
        }

        public String gettText() {
            return tText;
        }

        public void setCorrectedText(String correctedText) {
            this.correctedText = correctedText;
        }

        public void setOriginalText(String originalText) {
            this.originalText = originalText;
        }

        public void settText(String text) {
            this.tText = text;
        }
    }

    /**
     * Adds nothing, so a synthesize payload carries only its engine.
     */
    public static class Synthesize extends Item {

    }

    /**
     * Collects values for the private constructor; each build call makes a new response that
     * shares the same payload objects.
     */
    public static class Builder {
        private int code;
        private String error;
        private Speech speech;
        private Translate translate;
        private Synthesize synthesize;

        /**
         * Shortcut for a non-final speech result, with isLast false.
         */
        public Builder speech(String engine, String rText) {
            this.speech = new Speech(engine, rText, false);
            return this;
        }

        public Builder speech(String engine, String rText, boolean isLast) {
            this.speech = new Speech(engine, rText, isLast);
            return this;
        }

        public JsonResponse build() {
            return new JsonResponse(this);
        }

        /**
         * Sets error only when the code is above 2000, so Error itself and the 1000-range codes
         * keep any earlier message; NoMatch, for example, sets error to its description. A later
         * message call replaces it.
         */
        public Builder code(Status status) {
            this.code = status.getCode();
            if (status.getCode() > Status.Error.getCode()) {
                error = status.getDesc();
            }
            return this;
        }

        public Builder message(String message) {
            error = message;
            return this;
        }

        public Builder translate(String engine, String text) {
            this.translate = new Translate(engine, text);
            return this;
        }

    }

    /**
     * Builder.code treats every code above Error (2000) as a failure whose description becomes the
     * message; codes below 2000 report progress or results.
     */
    public enum Status {
        Ready(1000, "服务准备已就绪"),
        Completed(1001, "任务完成"),
        RecognizeResult(1002, "识别结果"),
        TranslateResult(1003, "翻译结果"),
        SynthesizeResult(1004, "合成结果"),
        Disconnect(1005, "连接断开连接"),

        Error(2000, "错误起始码"),

        InvalidAuthorization(2001, "授权失败"),
        MissingParameters(2002, "缺少参数"),
        InvalidParameters(2003, "无效的参数"),

        UnsupportedTranslationLanguage(2004, "不支持的翻译语言"),
        UnsupportedRecognitionLanguage(2005, "不支持的识别语言"),
        UnsupportedSyntheticLanguage(2006, "不支持的合成语言"),
        Uninitialized(2007, "未初始化"),
        IllegalRequest(2008, "无效的请求"),
        ServiceError(2009, "服务器错误"),
        NoMatch(2010, "无法识别"),
        ThirdMicrosoftConnectError(2011, "Third Microsoft Connect Error."),
        ThirdGoogleConnectError(2012, "Third Google Connect Error."),
        ThirdAmiVoiceConnectError(2013, "Third Ami Voice Connect Error."),
        ThirdError(2014, "Third Return Fail"),

        UnKnowError(3000, "未知错误"),

        ConnectTimeout(4000, "连接服务器超时"),
        NetworkError(4004, "网络异常"),
        ServerResponeTimeout(5012, "服务器响应超时"),
        ;

        private final int code;
        private final String desc;

        Status(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Unmatched codes fall back to UnKnowError rather than null; get(1234) returns
         * UnKnowError, code 3000.
         */
        public static Status get(int code) {
            for (Status item : Status.values()) {
                if (item.code == code) {
                    return item;
                }
            }
            return UnKnowError;
        }
    }

    /**
     * Copies the builder fields, with the builder's error becoming message.
     */
    private JsonResponse(Builder builder) {
        code = builder.code;
        message = builder.error;
        speech = builder.speech;
        translate = builder.translate;
        synthesize = builder.synthesize;
    }

    /**
     * Raw JSON kept by parse; stays null for built responses.
     */
    private String $JsonString;
    public static JsonResponse parse(String s){
        Gson gson = new Gson();
        // Gson returns null for null or empty input, in which case the next line throws
        // NullPointerException.
        JsonResponse r = gson.fromJson(s, JsonResponse.class);
        r.$JsonString = s;
        return r;
    }

    public int getCode() {
        return code;
    }

    /**
     * Checks speech, then translate, then synthesize, returning the engine of the first one
     * present, or null when none is set.
     */
    public String getEngine(){
        if (getSpeech() != null){
            return getSpeech().getEngine();
        }
        else if (getTranslate() != null) {
            return getTranslate().getEngine();
        }
        else if (getSynthesize() != null){
            return getSynthesize().getEngine();
        }
        return null;
    }

    public String getMessage() {
        return message;
    }

    public Speech getSpeech() {
        return speech;
    }

    public Synthesize getSynthesize(){
        return synthesize;
    }

    public Translate getTranslate() {
        return translate;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSpeech(Speech speech) {
        this.speech = speech;
    }

    public void setTranslate(Translate translate) {
        this.translate = translate;
    }

    /**
     * A parsed response returns its original text unchanged, so later changes made through the
     * setters do not show up; only built responses are serialized anew.
     */
    public String toJSONString() {
        if (this.$JsonString != null){
            return this.$JsonString;
        }

        return new Gson().toJson(this);
    }

}
