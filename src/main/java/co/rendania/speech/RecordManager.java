/*
 * Keeps one recorder per name in a map inside a lazily created singleton, and routes calls to
 * those recorders. setContext registers the default recorders. Per-key methods look up the
 * recorder by name and do nothing when the key is absent. Bulk methods visit every recorder in the
 * map. Each start variant starts the recorder first and attaches its listener only after
 * start(cfg) returns. The deprecated start routes samples into AiSpeechManager channels, while
 * start2 and startDual hand them to the caller's listener.
 */
package co.rendania.speech;

import android.content.Context;

import co.rendania.speech.recorder.AudioRecorderBase;
import co.rendania.speech.recorder.BleAudioRecorder;
import co.rendania.speech.recorder.HeadsetRecorder;
import co.rendania.speech.recorder.MicAudioRecorder;
import co.rendania.speech.recorder.T1MicAudioRecorder;
import co.rendania.speech.save.RecordClient;
import co.rendania.speech.save.RecordWaveTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 录音管理类
 */
public class RecordManager {
    private static final String TAG = RecordManager.class.getSimpleName();
    /**
     * Keyed by each recorder's getName(); a second recorder with the same name replaces the first.
     */
    private HashMap<String, AudioRecorderBase> recorderMap = new HashMap<>();
    private static RecordManager instance;

    /**
     * 服务质量回调
     */
    public ServiceQualityListener sqListener = null;

    /**
     * 设置服务质量回调
     */
    public void setSqListener(ServiceQualityListener listener) {
        sqListener = listener;
    }

    /**
     * 服务质量事件回调
     */
    public interface ServiceQualityListener {

        void onServiceQualityEvent(ServiceQualityResult event);
    }

    // #region init
    public static RecordManager shareInstance() {
        // Created on the first call; every later call returns that same instance.
        if (null == instance) {
            instance = new RecordManager();
        }
        return instance;
    }

    public void setContext(Context context) {
        // Each default recorder is added only when its key is absent, so calling setContext again
        // keeps the existing instances. The check uses the RECORDER constant, but addRecorder
        // stores under getName(), so the skip works only when those two strings match.
        if (!recorderMap.containsKey(ISpeechConstant.RECORDER.PHONE.toString())) {
            addRecorder(new MicAudioRecorder(context));
        }
        if (!recorderMap.containsKey(ISpeechConstant.RECORDER.BLE.toString())) {
            addRecorder(new BleAudioRecorder(context));
        }
        if (!recorderMap.containsKey(ISpeechConstant.RECORDER.HEADSET.toString())) {
            addRecorder(new HeadsetRecorder(context));
        }
        // USB 录音
        if (!recorderMap.containsKey(ISpeechConstant.RECORDER.USB.toString())) {
            addRecorder(new UsbAudioRecorder(context));
        }
        // T1 手机麦克风录音
        if (!recorderMap.containsKey(ISpeechConstant.RECORDER.T1PHONE.toString())) {
            addRecorder(new T1MicAudioRecorder(context));
        }
    }

    public void addRecorder(AudioRecorderBase recorder) {
        this.recorderMap.put(recorder.getName(), recorder);
    }

    public void setListener(String key, AudioRecorderBase.Listener listener) {
        // An unknown key is ignored without error; most per-key methods below follow this pattern.
        if (recorderMap.containsKey(key)) {
            recorderMap.get(key).setListener(listener);
        }
    }

    public void setOptions(String key, HashMap<String, Object> options) {
        if (recorderMap.containsKey(key)) {
            recorderMap.get(key).setOptions(options);
        }
    }

    @Deprecated
    public void setChannel(String key, HashMap<String, Object> options) {
        if (recorderMap.containsKey(key)) {
            // The key only gates the call: the options go to AiSpeechManager and never reach the
            // recorder itself.
            AiSpeechManager.shareInstance().updateChannel(options);
        }

    }

    @Deprecated
    public void addChannel(String key, HashMap<String, Object> options) {
        if (recorderMap.containsKey(key)) {
            // Creates the channel in AiSpeechManager first, then binds the returned id to this
            // recorder through addChannel2.
            String channelId = AiSpeechManager.shareInstance().addChannel(options);
            addChannel2(key, channelId);
        }
    }

    @Deprecated
    public void addChannel2(String key, String channelId) {
        if (recorderMap.containsKey(key)) {
            recorderMap.get(key).addChannel2(channelId);
        }
    }

    public void clear(String key) {
        if (recorderMap.containsKey(key)) {
            recorderMap.get(key).removeAllChannel();
        }
    }

    public void clear() {
        // Removes channels from every registered recorder, whether or not it is recording.
        for (String key : recorderMap.keySet()) {
            recorderMap.get(key).removeAllChannel();
        }
    }

    @Deprecated
    public void start(String devicecode, HashMap<String, Object> cfg) {
        // The recorder is started before the routing listener is installed, so callbacks raised
        // inside start(cfg) do not reach this listener.
        if (recorderMap.containsKey(devicecode)) {
            recorderMap.get(devicecode).start(cfg);
        }

        // 底层callback
        if (recorderMap.containsKey(devicecode)) {
            recorderMap.get(devicecode).setListener(new AudioRecorderBase.Listener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onRecording(String name, int size, short[] data, boolean isPure, Boolean isSpeaking) {
                    // Pure audio uses the overload without the speaking flag; otherwise isSpeaking
                    // is passed along, and it may be null because it is a boxed Boolean.
                    if (isPure) {
                        AiSpeechManager.shareInstance().writeAudioToChannel(name, data);
                    } else {
                        AiSpeechManager.shareInstance().writeAudioToChannel(name, data, isSpeaking);
                    }
                }

                @Override
                public void onError(String name) {

                }
            });
        }
    }


    public void start2(String devicecode, Map<String, Object> cfg, AudioRecorderBase.Listener cb) {
        if (recorderMap.containsKey(devicecode)) {
            // setListener runs after start, so a caller must not rely on cb seeing events raised
            // during start.
            recorderMap.get(devicecode).start(cfg);
            recorderMap.get(devicecode).setListener(cb);
        }
    }

    public void startDual(String devicecode, Map<String, Object> cfg, AudioRecorderBase.Listener callbackListener) {
        if (recorderMap.containsKey(devicecode)) {
            recorderMap.get(devicecode).start(cfg);
        }
        // 底层callback
        if (recorderMap.containsKey(devicecode)) {
            // Wraps the caller's listener so that a null callbackListener is allowed. Every event,
            // including onRecordingDual, is forwarded unchanged.
            recorderMap.get(devicecode).setListener( new AudioRecorderBase.Listener() {
                @Override
                public void onSuccess() {
                    if (callbackListener != null) {
                        callbackListener.onSuccess();
                    }
                }

                @Override
                public void onRecording(String name, int size, short[] data, boolean isPure, Boolean isSpeaking) {
                    if (callbackListener != null) {
                        callbackListener.onRecording(name, size, data, isPure, isSpeaking);
                    }
                }
                @Override
                public void onRecordingDual(String name, short[] pcmData, Integer pcmLevel, String func, short[] callParams, Integer rssi) {
                    if (callbackListener != null) {
                        callbackListener.onRecordingDual(name, pcmData, pcmLevel, func, callParams, rssi);
                    }
                }

                @Override
                public void onError(String name) {
                    if (callbackListener != null) {
                        callbackListener.onError(name);
                    }
                }
            });
        }
    }

    @Deprecated
    public void stop(String key) {
        if (recorderMap.containsKey(key)) {
            recorderMap.get(key).stop();
        }
    }

    public void stop2(String key) {
        if (recorderMap.containsKey(key)) {
            recorderMap.get(key).stop2();
        }
    }


    @Deprecated
    public void stop() {
        // Only recorders whose isWorking() is true are stopped; idle ones are left untouched.
        for (AudioRecorderBase recorder : recorderMap.values()) {
            if (recorder.isWorking()) {
                recorder.stop();
            }
        }
    }

    public void stop2() {
        for (AudioRecorderBase recorder : recorderMap.values()) {
            if (recorder.isWorking()) {
                recorder.stop2();
            }
        }
    }

    public boolean isExist(String key) {
        return recorderMap.containsKey(key);
    }

    public void openSaveVadData(String key) {
        // The key is passed to every recorder as an argument; it is not used to look one up.
        for (String k : recorderMap.keySet()) {
            recorderMap.get(k).openSaveVadData(key);
        }
    }

    public void saveVadData(String key, byte[] data) {
        for (String k : recorderMap.keySet()) {
            recorderMap.get(k).saveVadData(key, data);
        }
    }

    public void stopSaveVadData() {
        for (String k : recorderMap.keySet()) {
            recorderMap.get(k).stopSaveVadData();
        }
    }

    public void unmuteAllRecorder() {
        for (AudioRecorderBase recorder : recorderMap.values()) {
            recorder.setIsMute(false);
        }
    }
    public void muteAllRecorder() {
        for (AudioRecorderBase recorder : recorderMap.values()) {
            recorder.setIsMute(true);
        }
    }

    public void unmuteRecorder(String key) {
        // Unlike pauseRecorder, an unknown key is silently skipped here.
        if (recorderMap != null && recorderMap.containsKey(key)) {
            recorderMap.get(key).setIsMute(false);
        }
    }
    public void muteRecorder(String key) {
        if (recorderMap != null && recorderMap.containsKey(key)) {
            recorderMap.get(key).setIsMute(true);
        }
    }
    public void pauseRecorder(String key) {
        AudioRecorderBase recorder = recorderMap.get(key);
        // An unknown key throws NullPointerException instead of being ignored.
        Objects.requireNonNull(recorder);
        recorder.setPaused(true);
    }
    public void resumeRecorder(String key) {
        AudioRecorderBase recorder = recorderMap.get(key);
        Objects.requireNonNull(recorder);
        recorder.setPaused(false);
    }


    // #region exchange device
    public void doSpeakStart() {
        // Broadcasts the speaking state to all recorders, including idle ones.
        for (AudioRecorderBase recorder : recorderMap.values()) {
            recorder.doSpeakStart();
        }
    }

    public void doSpeakEnd() {
        for (AudioRecorderBase recorder : recorderMap.values()) {
            recorder.doSpeakEnd();
        }

    }

    public List<String> getSupportRecorders() {
        // Returns a fresh copy, so changes to the list do not affect the map. The order follows
        // the HashMap and is not fixed.
        return new ArrayList<>(recorderMap.keySet());
    }

    public String getRecordFilePath(String recordPath) {
        // Delegates to the RecordClient singleton; this class keeps no file or view state of its
        // own.
        return RecordClient.getInstance().getRecordFilePath(recordPath);
    }

    public RecordWaveTextureView getWaveView() {
        return RecordClient.getInstance().getWaveView();
    }

}
