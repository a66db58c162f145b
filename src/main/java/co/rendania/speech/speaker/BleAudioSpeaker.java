package co.rendania.speech.speaker;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import co.rendania.speech.ISpeechConstant;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.HashMap;

/**
 * Plays tasks by handing them to an EventBus subscriber instead of playing locally. doPlay posts a
 * map with the task's id, sound, extData and two callbacks, then returns at once, so the consumer
 * thread moves on without waiting. Listener start and end notifications fire only when the
 * receiver of that event invokes those callbacks. stop() and stopWorker() post a play-stop event
 * keyed by the same name constant. The stopWorker override does not call the base version, so
 * queued tasks with that id are not marked invalid.
 */
public class BleAudioSpeaker extends AudioSpeakerBase {
    private final static String TAG = "BleAudioSpeaker";

    private final static String BLE_EVENT_NAME_KEY = "BLE_EVENT_NAME_KEY";
    private final static String BLE_EVENT_NAME_PLAY = "BLE_EVENT_NAME_PLAY";
    private final static String BLE_EVENT_PLAY_TASKID_KEY = "BLE_EVENT_PLAY_TASKID_KEY";
    private final static String BLE_EVENT_PLAY_SOUND_KEY = "BLE_EVENT_PLAY_SOUND_KEY";
    private final static String BLE_EVENT_PLAY_EXCEPT_KEY = "BLE_EVENT_PLAY_EXCEPT_KEY";
    private final static String BLE_EVENT_PLAY_BEGINCALLBACK_KEY = "BLE_EVENT_PLAY_BEGINCALLBACK_KEY";
    private final static String BLE_EVENT_PLAY_ENDCALLBACK_KEY = "BLE_EVENT_PLAY_ENDCALLBACK_KEY";

    private final static String BLE_EVENT_NAME_PLAY_STOP = "BLE_EVENT_NAME_PLAY_STOP";
    private final static String BLE_EVENT_PLAY_DEVICES_KEY = "BLE_EVENT_PLAY_DEVICES_KEY";

    public BleAudioSpeaker(String speakerType, Context context) {
        super(ISpeechConstant.SPEAKER.BLE.toString(), speakerType, context);

    }

    @Override
    public void doPlay(Task<Long> task) {
        // The callbacks capture this speaker and this task. The taskId argument they receive is
        // passed along but not used to find the task.
        task.beginCb = taskId -> runBeginCallback(this, task, taskId);
        task.endCb = taskId -> runEndCallback(this, task, taskId);

        // This posts from the consumer thread. Which thread the subscriber runs on depends on its
        // EventBus thread mode.
        EventBus.getDefault().post(new HashMap<String,Object>()
        {{
            put(BLE_EVENT_NAME_KEY, BLE_EVENT_NAME_PLAY);
            put(BLE_EVENT_PLAY_TASKID_KEY,task.id);
            put(BLE_EVENT_PLAY_SOUND_KEY,task.sound);
            put(BLE_EVENT_PLAY_EXCEPT_KEY,task.extData);
            put(BLE_EVENT_PLAY_BEGINCALLBACK_KEY,task.beginCb);
            put(BLE_EVENT_PLAY_ENDCALLBACK_KEY,task.endCb);
        }});
    }

    @Override
    public void stop() {
        // The base stop empties the queue. Because this doPlay never waits on lock, the stop event
        // is what halts playback on the receiving side.
        super.stop();

        EventBus.getDefault().post(new HashMap<String,Object>()
        {{ put(BLE_EVENT_NAME_KEY, BLE_EVENT_NAME_PLAY_STOP);}});
    }

    @Override
    public void stopWorker(long taskId) {
        AiSpeechLogUtil.e(TAG,"stopWorker: " + taskId);
        EventBus.getDefault().post(new HashMap<String,Object>()
        {{
            put(BLE_EVENT_NAME_KEY, BLE_EVENT_NAME_PLAY_STOP);
            // The stop event carries the task id here, while stop() sends none.
            put(BLE_EVENT_PLAY_TASKID_KEY,taskId);
        }});
    }

    /**
     * Synchronizing on the task and checking isStart makes onSpeakStart fire at most once per
     * task, however often or from whichever threads the begin callback is invoked.
     */
    public static Object runBeginCallback(BleAudioSpeaker beleaudiospeaker,AudioSpeakerBase.Task<Long> it,Long taskId){
        synchronized (it) {
            if(!it.isStart){
                it.isStart = true;
                // 开始播放 开始时间--！
                AiSpeechLogUtil.d(TAG,it.chkey + "通道任务 onSpeakStart: " + it.id);
                if (beleaudiospeaker.listener != null) {
                    it.moduleName = beleaudiospeaker.name;
                    it.speakerType = beleaudiospeaker.type;
                    beleaudiospeaker.listener.onSpeakStart(it);
                }
            }
        }
        return null;
    }

    /**
     * isEnd is tracked separately from isStart, so an end can be reported even if no start ever
     * was. Repeat end calls are ignored.
     */
    public static Object runEndCallback(BleAudioSpeaker beleaudiospeaker,AudioSpeakerBase.Task<Long> it,Long taskId){
        synchronized (it) {
            if(!it.isEnd){
                it.isEnd = true;
                // 播放完成 结束时间--！
                AiSpeechLogUtil.d(TAG, it.chkey + " onSpeakEnd: " + it.id);
                if (beleaudiospeaker.listener != null) {
                    it.moduleName = beleaudiospeaker.name;
                    it.speakerType = beleaudiospeaker.type;
                    beleaudiospeaker.listener.onSpeakEnd(it);
                }
            }
        }
        return null;
    }

}
