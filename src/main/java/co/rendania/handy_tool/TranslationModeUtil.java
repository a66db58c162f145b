/*
 * Wraps the AiSpeechManager and OfflineManager singletons in static helpers that cover a mode's
 * life cycle. enterMode loads offline support and creates the manager; startMode or
 * startModeWithChannels registers the listener, adds channels and starts each distinct recorder;
 * the pause and resume helpers mute or pause recorders; stopMode halts recorders and workers;
 * exitMode destroys the manager and closes offline support. All state lives in those singletons,
 * apart from the enableDebugAudioFile flag here, which is read each time a mode starts. Further
 * helpers toggle translation, synthesis and channels, change languages and VAD thresholds, and
 * request one-off translation or speech.
 */
package co.rendania.handy_tool;

import android.content.Context;

import co.rendania.speech.AiSpeechManager;
import co.rendania.speech.AudioChannel;
import co.rendania.speech.EngineHost;
import co.rendania.speech.OfflineManager;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.tmkengine.TmkSpeechClient;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class TranslationModeUtil {
    private static final String TAG = "ModeUtil";
    /**
     * Passed as the subscription key to AiSpeechManager.create on every enterMode call.
     */
    private static final String SubscriptionKey = "YOUR_SUBSCRIPTION_KEY";
    /**
     * Read at start time to set writeToFile and shouldGenVadTag on each channel and
     * recordWriteToFile in the recorder configs, so a change affects only later starts.
     */
    public static boolean enableDebugAudioFile = true;

    static public void enterMode(Context context) {
        enterMode( context, null, null);
    }
    static public void enterMode(Context context, EngineHost engineHost, Map<String, Object> autoLoadConfig) {
        // Offline loading runs before the manager is created; with the one-argument overload, both
        // the host and the auto-load config are null.
        OfflineManager.getInstance().loadOffline(context, autoLoadConfig);
        // 初始化
        AiSpeechManager.shareInstance().create(context, SubscriptionKey, engineHost);
    }

    static public void startMode(List<Map<String, Object>> channels, Map<String, Object> configs, AiSpeechManager.Listener listener) {
           AiSpeechManager.shareInstance().setListener(listener);
            // A set, so a recorder shared by several channels is started once: two channel maps
            // that both name the phone recorder yield a single startRecorder call.
            HashSet<String> recorders = new HashSet<>();
            // 这里可以控制多通道
            channels.forEach(ch -> {
                registerModeChannel(recorders, ch);
            });
            // Mutates the caller's configs map, so that map must be mutable; the same map is then
            // passed to every recorder.
            configs.put("recordWriteToFile", TranslationModeUtil.enableDebugAudioFile);
            // Recorders start only after every channel has been added.
            recorders.forEach(r -> {
                startModeRecorder(r, configs);
            });
    }


    // 以下这种方式可以用于对局部声道管理

    /**
     * 开启模式, 这里可以自己管理通道(自己决定开哪些声道, 声道的角色声道的语言等)
     *
     * @param channels 声道集合
     * @param configs 录音配置
     * @param listener 回调函数
     * */
    static public void startModeWithChannels(List<AudioChannel> channels, Map<String, Object> configs, AiSpeechManager.Listener listener) {
        // Same sequence as startMode, but with prebuilt AudioChannel objects whose debug flags are
        // set through setters.
        AiSpeechManager.shareInstance().setListener(listener);

        HashSet<String> recorders = new HashSet<>();
        // 这里可以控制多通道
        channels.forEach(ch -> {
            registerChannel(recorders, ch);
        });
        configs.put("recordWriteToFile", TranslationModeUtil.enableDebugAudioFile);
        recorders.forEach(r -> {
            startChannelRecorder(r, configs);
        });
    }

    public static boolean hasActiveChannel() {
        var ch = AiSpeechManager.shareInstance().getAudioChannels();
        // Returns on the first enabled channel found while scanning from the end; an empty array
        // gives false.
        for (int i = ch.length-1;i>=0;--i) {
            if (ch[i].isEnabled()) {
                return true;
            }
        }
        return false;
    }

    // 分别注册音频通道
    private static void registerChannel(HashSet<String> recorders, AudioChannel ch) {
        // A channel with no recorder is still added, but it adds nothing to the set of recorders
        // to start.
        if (ch.recorder != null) {
            recorders.add(ch.recorder);
        }
        ch.setWriteToFile(TranslationModeUtil.enableDebugAudioFile);
        ch.setShouldGenVadTag(TranslationModeUtil.enableDebugAudioFile);
        AiSpeechManager.shareInstance().addChannel(ch);
    }
    // 分别注册音频通道(Map版)
    private static void registerModeChannel(HashSet<String> recorders, Map<String,Object> params) {
        // The cast throws ClassCastException if the map holds a non-String under the recorder key.
        String recoder = (String) params.get("recorder");
        if (recoder != null) {
            recorders.add(recoder);
        }
        // Writes into the caller's channel map, so that map must be mutable before addChannel
        // reads it.
        params.put("writeToFile", TranslationModeUtil.enableDebugAudioFile);
        params.put("shouldGenVadTag", TranslationModeUtil.enableDebugAudioFile);
        AiSpeechManager.shareInstance().addChannel(params);
    }

    private static void startModeRecorder(String recorder, Map<String, Object> configMap) {
        AiSpeechManager.shareInstance().startRecorder(recorder, configMap);
    }
    private static void startChannelRecorder(String recorder, Map<String, Object> configMap) {
        AiSpeechManager.shareInstance().startRecorder(recorder, configMap);
    }

    static public void stopMode() {
        // Recorders are stopped, then workers, then the listener is cleared; the manager itself
        // stays created until exitMode calls destroy.
        AiSpeechManager.shareInstance().stopAllRecorder();
        AiSpeechManager.shareInstance().stopAllWorker();
        AiSpeechManager.shareInstance().setListener(null);
    }

    static public void pauseMode() {
        // Mutes every recorder, whereas pauseModeAndRecorder pauses one named recorder; undo each
        // with its matching resume helper.
        AiSpeechManager.shareInstance().muteAllRecorder();
    }
    static public void pauseModeAndRecorder(String recorder) {
        AiSpeechManager.shareInstance().pauseRecorder(recorder);
    }

    static public void resumeMode() {
        AiSpeechManager.shareInstance().unmuteAllRecorder();
    }

    static public void resumeModeAndRecorder(String recorder) {
        AiSpeechManager.shareInstance().resumeRecorder(recorder);
    }

    static public void exitMode() {
        // Destroys the manager before closing offline support, the reverse of the order enterMode
        // set them up in; null is passed to closeOffline.
        AiSpeechManager.shareInstance().destroy();
        OfflineManager.getInstance().closeOffline(null);
    }

    /**
     * 确认是否支持离线
     * */
    static public boolean isSupportOffline(String selfCode, String otherCode) {
        return OfflineManager.getInstance().isSupport(selfCode, otherCode);
    }

    /**
     * 确认是否启用离线
     * */
    static public boolean isEnableOffline(String selfCode, String otherCode) {
        return OfflineManager.getInstance().isEnable(selfCode, otherCode);
    }

    /**
     * 是否准备好了支持离线
     * */
    static public OfflineManager.CheckResult isReadyOffline(String selfCode, String otherCode) {
        return OfflineManager.getInstance().isReadyOffline(selfCode, otherCode);
    }

    /**
     * 开启离线
     * */
    static public OfflineManager.CheckResult openOffline(String selfCode, String otherCode) {
        return OfflineManager.getInstance().openOffline(selfCode, otherCode);
    }
    /**
     * 关闭离线
     * */
    static public boolean closeOffline(String selfCode, String otherCode) {
        return OfflineManager.getInstance().closeOffline(selfCode, otherCode);
    }

    /**
     * 可以对设置更新一些参数
     * */
    static public void updateChannel(Map<String, Object> configMap) {
        AiSpeechManager.shareInstance().updateChannel(configMap);

    }

    /**
     * 按角色更新各声道的语言: Self 声道由 modeSrc 译为 modeDst, 其余声道相反
     * */
    static public void updateLang(String modeSrc, String modeDst) {
        // Example: updateLang("zh-CN", "en-US") makes a Self channel translate zh-CN to en-US, and
        // every other channel, including one with a null role, translate en-US to zh-CN.
        var ch =  AiSpeechManager.shareInstance().getAudioChannels();
        for (var c : ch) {
            if (Objects.equals(c.role, AudioChannel.Role.Self.toString())){
                c.setSrcCode(modeSrc);
                c.setDstCode(modeDst);
            }else{
                c.setSrcCode(modeDst);
                c.setDstCode(modeSrc);
            }
        }
    }

    public static void setLogCallback(int logLevel, AiSpeechLogUtil.SpeechLogCallback logCallback){
        AiSpeechLogUtil.setLogLevel(logLevel);
        AiSpeechLogUtil.setLogCallback(logCallback);
    }

//    ----------- 以下为辅助功能, 对media的tts播放控制 --------------

    static public void enableTtsAndPlay() {
        AiSpeechManager.shareInstance().setSynthesizeDisabled(false);
    }
    static public void disableTtsAndPlay() {
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true);
    }
    static public void enableTranslate() { AiSpeechManager.shareInstance().setTranslateDisabled(false); }
    static public void disableTranslate() {
        AiSpeechManager.shareInstance().setTranslateDisabled(true);
    }

    // 类型 DeviceType
    public enum RecoderDeviceType {
        WT2,
        ZERO,
        M2,
        M2P,
        W3,
        M3,
        Phone,
    }
    static public void setSpecificHost(String ip, int port) {
        // Acts on TmkSpeechClient instead of AiSpeechManager, building a new EngineHost from the
        // given ip and port.
        TmkSpeechClient.shareInstance().setSpecificHost(new EngineHost(ip, port));
    }

    // ------------------------------------------
    /**
     * 主动翻译
     * */
    static public void translate(String text, String srcCode,
                                 String dstCode, Function callback) {
        AiSpeechManager.shareInstance().translate(text,srcCode,dstCode, callback);
    }

    static public void translate(AudioChannel ch, String text, String srcCode, String dstCode, Function callback) {
        AiSpeechManager.shareInstance().translate(ch, text, srcCode, dstCode,callback);
    }

    /**
     * 主动TTS
     * */
    static public void playText(String text, String sessionId, String srcCode, String dstCode, Function callback) {
        AiSpeechManager.shareInstance().playText(text, sessionId, srcCode, dstCode, callback);
    }

    static public void playText(AudioChannel ch, long vadId, String text, String language, Function callback) {
        AiSpeechManager.shareInstance().playText(ch, vadId,  text, language, callback);
    }

    /**
     * 主动断句
     * */

    static public void setBreakTime(int end) {
        // Applies one end-of-speech duration through the manager.
        AiSpeechManager.shareInstance().setVadEnd(end);
    }

    static public void setSensitivity(float percent){
        setSensitivity(percent, AudioChannel.defalutMinVadEnergy);
    }

    /**
     * Scales the base threshold by percent and truncates to int: a base of 2000 with percent 0.5
     * gives 1000, and percent 1.5 gives 3000.
     */
    static public void setSensitivity(float percent, long baseMinVadEnergy){
        // 实际上动态调节了门槛
        AiSpeechManager.shareInstance().setMinVadEnergy((int) ((float)(baseMinVadEnergy)*percent));

    }

    // ------------------- 主动禁用/开启声道 ------------------------

    static public void disableAllChannel(){ AiSpeechManager.shareInstance().disableAllAudioChannel(); }

    static public void disableChannel(String role) {AiSpeechManager.shareInstance().disableAudioChannel(role);}

    static public void enableAllChannel(){ AiSpeechManager.shareInstance().enableAllAudioChannel();}

    static public void enableChannel(String role){ AiSpeechManager.shareInstance().enableAudioChannel(role); }

    static public List<AudioChannel> getChannelsByRole(AudioChannel.Role role){ return AiSpeechManager.shareInstance().getAudioChannels(role.toString()); }

    static public void switchToChannel(String role) {
        // Order matters: disabling everything first leaves only the given role enabled.
        disableAllChannel();
        enableChannel(role);
    }

    static public boolean isEnableChannel(String role) {
        return AiSpeechManager.shareInstance().isEnableAudioChannel(role);
    }

    // ------------------------------------------
    static public long getMinVadEnergy(RecoderDeviceType type){
        // W3 gets a tenth of the default by integer division, so 1000 would become 100; every
        // other type, Phone included, gets the default.
        switch (type){
            case W3 -> {
                return AudioChannel.defalutMinVadEnergy/10;
            }
            default -> {
                 return AudioChannel.defalutMinVadEnergy;
            }
        }
    }

    static public long getMinVadEnergyOfW3Simual(RecoderDeviceType type){
        // Returns a fifth of the default by integer division, whatever type is passed.
        return AudioChannel.defalutMinVadEnergy/5;
    }

}
