/*
 * Singleton that maps module names to speakers and plays SpeechTask audio on them. play wraps the
 * task in a speaker Task, picks the speaker by request.module, and registers one-shot start and
 * end callbacks keyed by the task's hashCode. Speakers report back through the shared
 * speakerBaseListener, which removes and runs the matching callback. When no callback is
 * registered, it falls back to the global speakListener. Both createSpeakers and addSpeaker attach
 * that same listener.
 */
package co.rendania.speech;

import android.content.Context;

import co.rendania.speech.speaker.AudioSpeakerBase;
import co.rendania.speech.speaker.BleAudioSpeaker;
import co.rendania.speech.speaker.HeadsetAudioSpeaker;
import co.rendania.speech.speaker.MicAudioSpeaker;
import co.rendania.speech.speaker.PureHeadsetAudioSpeaker;
import co.rendania.speech.speaker.T1PhoneAudioSpeaker;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.HashMap;
import java.util.function.Function;

/**
 * 播放说话管理类，单例
 */
public class SpeakManager {
    private final static String TAG = SpeakManager.class.getSimpleName();
    private static SpeakManager instance;
    private Listener speakListener = null;

    private final HashMap<String, AudioSpeakerBase> speakerMap = new HashMap<>();
    /**
     * Keys are "s" or "e" followed by the task's hashCode. Entries are removed when they fire, so
     * each callback runs at most once.
     */
    private final HashMap<String, Function> scallbacks = new HashMap<>();//开始的回调
    private final HashMap<String, Function> ecallbacks = new HashMap<>();//结束的回调

    public interface Listener {
        void onSpeakStart(SpeechTask task, SpeechError error);

        void onSpeakEnd(SpeechTask task, SpeechError error);

        void onPlayResult(SpeechTask task, SpeechError error);

    }

    public void setListener(Listener l) {
        speakListener = l;
    }

    public static SpeakManager shareInstance() {
        if (instance == null) {
            instance = new SpeakManager();
        }
        return instance;
    }


    public void addSpeaker(AudioSpeakerBase speaker) {
        this.speakerMap.put(speaker.getName(), speaker);
        speaker.setListener(speakerBaseListener);
    }

    public void createSpeakers(Context context) {
        // The existing speakers are destroyed but not removed from the map. Built-in names are
        // overwritten below, while a speaker added under another name stays in the map.
        if (this.speakerMap.size() > 0) {
            destroySpeaker();
        }
        this.speakerMap.put(ISpeechConstant.SPEAKER.PHONE.toString(), new MicAudioSpeaker(ISpeechConstant.SPEAKER.PHONE.toString(), context));
        this.speakerMap.put(ISpeechConstant.SPEAKER.BLE.toString(), new BleAudioSpeaker(ISpeechConstant.SPEAKER.BLE.toString(), context));
        this.speakerMap.put(ISpeechConstant.SPEAKER.HEADSET.toString(), new HeadsetAudioSpeaker(ISpeechConstant.SPEAKER.HEADSET.toString(), context));
        // T1 手机播放
        this.speakerMap.put(ISpeechConstant.SPEAKER.T1PHONE.toString(), new T1PhoneAudioSpeaker(ISpeechConstant.SPEAKER.T1PHONE.toString(), context));
        // A2DP 耳机播放
        this.speakerMap.put(ISpeechConstant.SPEAKER.A2DP_HEADSET.toString(), new PureHeadsetAudioSpeaker(ISpeechConstant.SPEAKER.A2DP_HEADSET.toString(), context));

        // The listener is attached after all the puts, so every speaker in the map is reset to
        // speakerBaseListener, including ones added earlier through addSpeaker.
        for (AudioSpeakerBase speaker : speakerMap.values()) {
            speaker.setListener(speakerBaseListener);
        }
    }

    public void destroySpeaker() {
        for (AudioSpeakerBase speaker : speakerMap.values()) {
            speaker.destroy();
        }
    }


    //按任务区分开始/结束回调，有任务回调时优先使用，否则通知 speakListener
    private final AudioSpeakerBase.Listener speakerBaseListener = new AudioSpeakerBase.Listener() {
        @Override
        public void onSpeakStart(AudioSpeakerBase.Task<Long> task) {
            SpeechTask data = (SpeechTask) task.userData;
            // Treats the sound as 2 bytes per sample at 16000 samples per second, so 64000 bytes
            // logs 2.0 seconds; -1 means there is no sound.
            float total = task.sound != null ?  task.sound.length / 2.0f / 16000f : -1;
            AiSpeechLogUtil.d(TAG, "onSpeakStart: " + task.moduleName + " chkey:" + task.chkey + " [" + task.id + "] 播放时长: " + total);

            String key = genKeyOfCallback(task.hashCode(), true);
            // play also stores null callbacks. For those, remove returns null and the global
            // speakListener is notified instead.
            Function<SpeechTask, Object> callback = scallbacks.remove(key);
            if (callback != null) {
                //只执行一次
                callback.apply(data);
            } else {
                if (speakListener != null) speakListener.onSpeakStart(data, null);
            }
        }

        @Override
        public void onSpeakEnd(AudioSpeakerBase.Task<Long> task) {
            SpeechTask data = (SpeechTask) task.userData;
            float total = task.sound != null ? task.sound.length / 2.0f / 16000f : -1;
            AiSpeechLogUtil.d(TAG, "onSpeakEnd: " + task.moduleName + " chkey:" + task.chkey + " [" + task.id + "] 播放时长: " + total);

            String key = genKeyOfCallback(task.hashCode(), false);
            Function<SpeechTask, Object> callback = ecallbacks.remove(key);
            if (callback != null) {
                callback.apply(data);
            } else {
                if (speakListener != null) speakListener.onSpeakEnd(data, null);
            }
        }
    };


    public String genKeyOfCallback(long id, boolean isStart) {
        // For example, isStart true with id 12345 gives "s12345". The prefix keeps a task's start
        // and end entries from colliding.
        return (isStart ? "s" : "e") + id;
    }

    /**
     * 主动播放
     *
     * @return id
     */
    public long play(SpeechTask<byte[], Object> data, Function<SpeechTask<byte[], Object>, Object> onSpeakStart,
                     Function<SpeechTask<byte[], Object>, Object> onSpeakEnd) {

        // The session number is returned unchanged as the play id on every path.
        long id = data.session;
        SpeechRequest<byte[]> request = data.request;
        byte[] tts = request.data;
        String chkey = data.chkey;
        String module = request.module;
        Object exp = request.extDevice;

        //只能传递byte[]
        AudioSpeakerBase.Task<Long> task = new AudioSpeakerBase.Task<>(chkey, id, tts, exp);
        task.userData = data;
        AudioSpeakerBase speaker = null;
        if (speakerMap.containsKey(module)) {
            speaker = speakerMap.get(module);
        }
        // An unknown module records an error and calls onSpeakEnd synchronously. onSpeakStart and
        // speakListener are not invoked.
        if (speaker == null) {
            data.response.error = new SpeechError(-1, "参数错误, 找不到speaker");

            if (onSpeakEnd != null) {

                onSpeakEnd.apply(data);
            }
            return id;
        }

        //当前播放引擎
        data.response.engine = speaker.getType();

        // Empty audio ends the task without setting response.error, although engine has already
        // been filled in.
        if (tts == null || tts.length == 0) {
            AiSpeechLogUtil.e(TAG, "play: error 播放错误, sound 不存在");
            if (onSpeakEnd != null) {
                onSpeakEnd.apply(data);
            }
            return id;
        }
        AiSpeechLogUtil.d(TAG, "通道任务: [" + id + "]" + chkey + module + " 播放: " + tts.length + " except: " + exp);
        // The callbacks are registered only for a task that plays, so the early returns above
        // leave no entries in the maps.
        scallbacks.put(genKeyOfCallback(task.hashCode(), true), onSpeakStart);
        ecallbacks.put(genKeyOfCallback(task.hashCode(), false), onSpeakEnd);
        speaker.play(task);
        return id;
    }


    public void update(String devicecode, float tempo) {
        //更新播放倍速
        AiSpeechLogUtil.d(TAG, devicecode + " 更新倍速为: " + tempo);
        if (speakerMap.containsKey(devicecode)) {
            // The tempo is written straight onto the speaker; reset() restores every speaker to
            // 1.0.
            speakerMap.get(devicecode).tempo = tempo;
        }
    }

    public void stopWorker(long workerId) {
        // Passes the worker id to every speaker; each speaker decides whether it owns that worker.
        for (AudioSpeakerBase speaker : speakerMap.values()) {
            speaker.stopWorker(workerId);
        }
    }

    public void stopWorker(String devicecode, long workerId) {
        if (speakerMap.containsKey(devicecode)) {
            speakerMap.get(devicecode).stopWorker(workerId);
        }
    }

    public void stop() {
        for (AudioSpeakerBase speaker : speakerMap.values()) {
            speaker.stop();
        }
    }

    public void reset() {
        for (AudioSpeakerBase speaker : speakerMap.values()) {
            speaker.tempo = 1.0f;
        }
    }

}
