/*
 * Runs one-channel translation keyed test that records from the phone microphone and plays on the
 * phone speaker, by forwarding each step to TranslationModeUtil. The expected order is enter (with
 * or without a chosen server), then start or start1, then stop, and finally exit, which drops the
 * stored Context and destroys the speech manager. start describes the channel as a parameter map,
 * while start1 builds an AudioChannel object from the Context saved by enter. When the caller
 * passes no listener, both start routines fall back to aiSpeechListener, which logs each event
 * with Chinese labels.
 */
package co.rendania.handy_tool;

import app.log.Logger2;

import android.content.Context;

import androidx.annotation.NonNull;

import co.rendania.speech.AiSpeechManager;
import co.rendania.speech.AudioChannel;
import co.rendania.speech.EngineHost;
import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.SpeechResponse;
import co.rendania.speech.SpeechSessionContext;
import co.rendania.speech.jni.TmkCustomTranslationJni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机翻译模式
 * */
public class PhoneAutoRecordMode {
    static final String TAG = "AutoRecordMode";
    final String modeDesc = "AutoRecordMode";
    public String selfCode = "zh-CN";
    public String otherCode = "en-US";
    /**
     * Recomputed on every start call from the Phone device type, which resolves to the default
     * threshold.
     */
    long baseMinVadEnergy = AudioChannel.defalutMinVadEnergy;

    public void enter(Context context){
        Logger2.info(TAG, "不选择服务器, 由内部指定");
        this.mContext = context;
        // Passes null for both the engine host and the auto-load config.
        TranslationModeUtil.enterMode(this.mContext);
    }

    public void start(String selfCode, AiSpeechManager.Listener listener) {
        // otherCode becomes null, and that null ends up as the channel's dstCode entry.
        start(selfCode, null, listener);
    }

    public void start(String selfCode, String otherCode, AiSpeechManager.Listener listener) {
        this.selfCode = selfCode;
        this.otherCode = otherCode;
        // ------------------ 模式配置 ------------------------
        baseMinVadEnergy = TranslationModeUtil.getMinVadEnergy(TranslationModeUtil.RecoderDeviceType.Phone);
        String recorder = ISpeechConstant.RECORDER.PHONE.toString();
        String speaker = ISpeechConstant.SPEAKER.PHONE.toString();
        final List<Map<String, Object>> channels = new ArrayList<>();
        // Double-brace initialisation builds an anonymous HashMap subclass; the selfCode,
        // otherCode, recorder, speaker and baseMinVadEnergy values are read when the map is built,
        // so later field changes do not reach it.
        channels.add(
                new HashMap<String, Object>()
                {{
                    put("key", "test");

                    put("srcCode",selfCode);
                    put("dstCode",otherCode);

                    put("recorder",recorder);
                    put("speakerType",speaker);

                    // end时长
                    put("vadEnd",200);

                    // 声音采集灵敏度
                    put("minVadEnergy", baseMinVadEnergy);

                }}
        );
       // Must stay a mutable map because startMode writes recordWriteToFile into it before the
       // recorders start; canRecordWhenSpeaking false goes to every recorder start.
       final Map<String, Object> configs = new HashMap<String, Object>()
        {{
            put("canRecordWhenSpeaking",false);
        }};
        // Inside startMode the listener is registered first, then the channel is added, then its
        // recorder is started.
        TranslationModeUtil.startMode(channels,configs, listener==null ? aiSpeechListener : listener);
        // Set only after startMode; start1 does not make this call.
        AiSpeechManager.shareInstance().setActivityVolumeDuration(6);
    }

    Context mContext;
    /**
     * Logs the chosen host, then creates the manager against it; engineHost must be non-null
     * because its ip and port are read for the log.
     */
    public void enter(Context context, EngineHost engineHost){
        Logger2.info(TAG, "选择服务器: "+engineHost.ip+":"+engineHost.port);
        this.mContext = context;
        TranslationModeUtil.enterMode(this.mContext, engineHost, null);
    }

    public void exit(){
        // After this, start1 needs another enter first, since it builds its channel from mContext.
        mContext = null;
        TranslationModeUtil.exitMode();
    }

    // 如果自己会手动管理组合模式, 可以使用这个版本
    public void start1(String selfCode, String otherCode, AiSpeechManager.Listener listener) {
        this.selfCode = selfCode;
        this.otherCode = otherCode;
        // ------------------ 模式配置 ------------------------
        baseMinVadEnergy = TranslationModeUtil.getMinVadEnergy(TranslationModeUtil.RecoderDeviceType.Phone);

        List<AudioChannel> channels = new ArrayList<>();
        // Uses the mContext saved by enter, so calling start1 before enter hands the channel a
        // null Context. Unlike start, this channel gets no vadEnd or minVadEnergy setting.
        AudioChannel testTarget = new AudioChannel(mContext, "test", true, true);
        testTarget.setSrcCode(selfCode);
        testTarget.setDstCode(otherCode);

        testTarget.setRecorder(ISpeechConstant.RECORDER.PHONE.toString());
        testTarget.setSpeaker(ISpeechConstant.SPEAKER.PHONE.toString());

        channels.add(testTarget);

        final Map<String, Object> configs = new HashMap<String, Object>()
        {{
            put("canRecordWhenSpeaking",false);
        }};
        // startModeWithChannels also sets file writing and VAD tagging on the channel from
        // enableDebugAudioFile.
        TranslationModeUtil.startModeWithChannels(channels,configs, listener==null ? aiSpeechListener : listener);

    }

    public void stop(){
        // Stops recorders and workers and clears the manager's listener; only exit destroys the
        // manager.
        TranslationModeUtil.stopMode();
    }

    public void updateHost(String ip, int port) {
        Logger2.info(TAG,"更新服务器: "+ip);
        // Goes straight to the TmkSpeechClient singleton, without re-entering the mode.
        TranslationModeUtil.setSpecificHost(ip,port);
    }

    /**
     * Same logging callbacks as the base mode, but with Chinese labels, and a translation log that
     * prints the custom result as its offset string.
     */
    protected AiSpeechManager.Listener aiSpeechListener = new AiSpeechManager.Listener() {
        @Override
        public void onActivity(@NonNull AudioChannel channel, long aiTime, float volume) {

        }

        @Override
        public void onRecognizeResult(String channelId, long vadId, String speaker, String role, boolean isFinal, String text, String sessionId, TmkCustomTranslationJni.TmkCustomTranslationResult customTranslationResult) {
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
            // vadId and currentLangSpeaker are printed with no separator, and neither text
            // argument is logged.
            StringBuilder sb = new StringBuilder();
            sb
                    .append(customTranslationResult != null?"自定义":"")
                    .append("翻译: ")
                    .append(channelId)
                    .append("[").append(vadId).append(currentLangSpeaker).append("] ")
                    .append(" ")
                    .append(isFinal)
                    .append(" ")
                    .append(otherLangSpeaker)
                    .append(customTranslationResult != null ? (" ctr:"+customTranslationResult.toCtOffsetString()):"");
            Logger2.info(TAG,sb.toString());
        }

        @Override
        public void onSynthesizeCompleted(String channelId, long vadId, byte[] audioData, String otherLangSpeaker) {
            Logger2.info(TAG, "合成: "+channelId+"["+otherLangSpeaker+"] "+vadId);
        }

        @Override
        public void onSpeakStart(String channelId, long vadId, String currentLangSpeaker, String otherLangSpeaker, Object extDevice) {
            Logger2.info(TAG, "播放开始: "+channelId+"["+otherLangSpeaker+"] "+vadId+" "+extDevice);
        }

        @Override
        public void onSpeakEnd(String channelId, long vadId, String currentLangSpeaker, String otherLangSpeaker, Object extDevice) {
            Logger2.info(TAG, "播放结束: "+channelId+"["+otherLangSpeaker+"] "+vadId+" "+extDevice);
        }

        @Override
        public void onError(String sessionId, long taskId, int code, String errMsg) {
            Logger2.error(TAG,"处理出错: "+sessionId+" "+taskId+" code:"+code+" message:"+errMsg);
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
