/*
 * Holds a mode's language pair and base voice-activity energy, and supplies a default listener
 * that only writes recognition, translation, synthesis, playback and error events to the log.
 * start records the language codes in the fields, and stop halts recording and workers through
 * TranslationModeUtil.stopMode.
 */
package co.rendania.handy_tool;

import app.log.Logger2;

import androidx.annotation.NonNull;

import co.rendania.speech.AiSpeechManager;
import co.rendania.speech.AudioChannel;
import co.rendania.speech.SpeechResponse;
import co.rendania.speech.SpeechSessionContext;
import co.rendania.speech.jni.TmkCustomTranslationJni;

public abstract class BaseTranslationMode {
    static final String TAG = "SomeMode";
    final String modeDesc = "wt2(001/004)同传模式";
    String selfCode = "zh-CN";
    String otherCode = "en-US";
    /**
     * Starts at the library's default threshold, and this class never changes it.
     */
    long baseMinVadEnergy = AudioChannel.defalutMinVadEnergy;

    public void start(String selfCode, AiSpeechManager.Listener listener) {
        // Delegates with a null other-language code, so otherCode becomes null instead of keeping
        // en-US.
        start(selfCode, null, listener);
    }

    /**
     * Only the two code fields are set here; the listener argument is neither stored nor
     * registered.
     */
    public void start(String selfCode, String otherCode, AiSpeechManager.Listener listener) {
        this.selfCode = selfCode;
        this.otherCode = otherCode;
    }
    public void stop(){
        TranslationModeUtil.stopMode();
    }
    /**
     * Default callbacks that a caller can pass where no listener of its own is available.
     * Activity, VAD, speech-translation and finish events are accepted and dropped.
     */
    protected AiSpeechManager.Listener aiSpeechListener = new AiSpeechManager.Listener() {
        @Override
        public void onActivity(@NonNull AudioChannel channel, long aiTime, float volume) {

        }

        @Override
        public void onRecognizeResult(String channelId, long vadId, String speaker, String role, boolean isFinal, String text, String sessionId, TmkCustomTranslationJni.TmkCustomTranslationResult customTranslationResult) {
            // The 自定义 prefix appears only when a custom-translation result is attached, and that
            // result's toString is appended at the end; vadId and sessionId are printed back to
            // back with no separator.
            StringBuilder sb = new StringBuilder();
            sb
                    .append(customTranslationResult != null?"自定义":"")
                    .append("识别: ")
                    .append(channelId)
                    .append("[").append(vadId).append(sessionId).append("] ")
                    .append(" ")
                    .append(isFinal)
                    .append(" ")
                    .append(text)
                    .append(customTranslationResult != null ? (" ctr:"+customTranslationResult):"");
            Logger2.info(TAG,sb.toString());
        }

        @Override
        public void onTranslateResult(String channelId, long vadId, boolean isFinal, String otherLangSpeaker, String currentLangSpeaker, String otherLangText, String currentLangText, TmkCustomTranslationJni.TmkCustomTranslationResult customTranslationResult) {
            // Logs the ids, speakers and final flag, but neither text argument.
            Logger2.info(TAG,"onTranslateResult: "+channelId+"["+currentLangSpeaker+"] "+vadId+" "+isFinal+" "+otherLangSpeaker);
        }

        @Override
        public void onSynthesizeCompleted(String channelId, long vadId, byte[] audioData, String otherLangSpeaker) {
            Logger2.info(TAG, "onSynthesizeCompleted: "+channelId+"["+otherLangSpeaker+"] "+vadId);
        }

        @Override
        public void onSpeakStart(String channelId, long vadId, String currentLangSpeaker, String otherLangSpeaker, Object extDevice) {
            Logger2.info(TAG, "onSpeakStart: "+channelId+"["+otherLangSpeaker+"] "+vadId+" "+extDevice);
        }

        @Override
        public void onSpeakEnd(String channelId, long vadId, String currentLangSpeaker, String otherLangSpeaker, Object extDevice) {
            Logger2.info(TAG,"onSpeakEnd: "+channelId+"["+otherLangSpeaker+"] "+vadId+" "+extDevice);
        }

        @Override
        public void onError(String sessionId, long taskId, int code, String errMsg) {
            Logger2.error(TAG,"onError: "+sessionId+" "+taskId+" code:"+code+" message:"+errMsg);
        }


        @Override
        public void onVadBegin(@NonNull AudioChannel channel, long timeMillis) {

        }

        @Override
        public void onVadEnd(@NonNull AudioChannel channel, long timeMillis) {

        }

        @Override
        public void onSpeechTranslationResult(AudioChannel channel, SpeechSessionContext context, SpeechResponse.ResponseMessage data) {

        }

        @Override
        public void onFinished(String sessionId, long reqId, int code, String message) {

        }
    };
}
