/*
 * Queues text-to-speech requests and runs them one at a time on a single worker thread through the
 * AIKit SDK, handing 16 kHz PCM back to each caller's listener. initSdk must register the response
 * listener, and either authorization must succeed or the SDK must already be initialized, before
 * doSynTTS accepts tasks; until then requests are dropped without any callback. The worker takes a
 * task, opens a session with the task's voice parameters, writes the text and then blocks on a
 * latch. Audio chunks arrive in aiResponseListener and are appended to a per-handle buffer in
 * mapTTS. The end event resamples that buffer from 24 kHz to 16 kHz, calls onCompleted, ends the
 * session and releases the latch, while error paths call onError and release it instead.
 */
package co.rendania.speech.synthesizer.xzy;

import android.content.Context;

import co.rendania.speech.aeesdk.AeeSdkUtil;
import co.rendania.speech.ispeech.algorithm.ResampleProcessor;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.ByteArray;
import co.rendania.speech.utils.BytesTrans;

import com.iflytek.aikit.core.AeeEvent;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiResponse;
import com.iflytek.aikit.core.AiResponseListener;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class XttsHelper {
    private static final String TAG = "XzyTtsHelper";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed helper.
     */
    private static volatile XttsHelper instance;

    /**
     * PCM bytes received so far for each open session, keyed by its handle; an entry is added when
     * a session starts and removed when it ends or fails.
     */
    private ConcurrentHashMap<AiHandle, ByteArray> mapTTS = new ConcurrentHashMap<>();

    private final ResampleProcessor resampleProcessor = new ResampleProcessor();
    /**
     * Pending requests in submission order: doSynTTS adds to it and the worker takes from it.
     */
    private final BlockingQueue<TtsTask> taskQueue = new LinkedBlockingQueue<>();
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Task the worker is processing; callbacks on other threads read it to find the listener to
     * notify, and stopAllTasks sets it to null.
     */
    private TtsTask curRunningTask;
    private volatile boolean running = true;
    /**
     * A fresh latch of count one per task, counted down by whichever of the end, error or failure
     * paths finishes the task, which lets the worker move on.
     */
    private CountDownLatch latch;
    /**
     * Set only by initSdk, either directly or from the auth callback; it gates doSynTTS.
     */
    private boolean isLoad = false;

    private XttsHelper() {
        // The worker loop starts as soon as the singleton is built and waits on the empty queue
        // until tasks arrive.
        executorService.submit(new TaskProcessor());
    }

    public static XttsHelper getInstance() {
        if (instance == null) {
            synchronized (XttsHelper.class) {
                if (instance == null) {
                    instance = new XttsHelper();
                }
            }
        }
        return instance;
    }



    public interface XTTSListener {
        void onError(String error);
        void onCompleted(byte[] audio);
    }


    public class TaskProcessor implements Runnable {
        private TaskProcessor() {}

        @Override
        public void run() {
            while (running) {
                try {
                    // Engine init is invoked on every pass of the loop, before blocking for the
                    // next task.
                    AiHelper.getInst().engineInitNoParams("e0e26945b");
                    curRunningTask = taskQueue.take();
                    // The latch is created before processTask, so its failure path and the SDK
                    // callbacks count down this task's latch.
                    latch = new CountDownLatch(1);
                    processTask(curRunningTask);
                    // Blocks until the task finishes, so only one synthesis session is open at a
                    // time; an interrupt from stopAllTasks ends the loop here or in take.
                    latch.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before leaving the loop.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        private void processTask(TtsTask task) {
            AiRequest.Builder paramBuilder = AiRequest.builder();
            // Voice, language, encoding, pitch, volume and speed come from the task; reg and rdn
            // are fixed at 0.
            paramBuilder
                    .param("vcn", task.params.vcn)
                    .param("language", task.params.language)
                    .param("textEncoding", task.params.encode)
                    .param("pitch", task.params.pitch)
                    .param("volume", task.params.volume)
                    .param("reg", 0)
                    .param("rdn", 0)
                    .param("speed", task.params.speed);
            AiSpeechLogUtil.d(TAG, "开始合成 text:" + task.text);
            // The returned handle's id is what the SDK callbacks pass back as handleID.
            AiHandle paramsHandle = AiHelper.getInst().start("e09712bcb", paramBuilder.build(), null);
            if (paramsHandle.isSuccess()) {
                // The buffer exists before the text is written, so the first result chunk has
                // somewhere to go.
                if (!mapTTS.containsKey(paramsHandle)) {
                    mapTTS.put(paramsHandle, new ByteArray());
                }
                AiRequest.Builder dataBuild = AiRequest.builder();
                dataBuild.text("text", task.text);
                int ret = AiHelper.getInst().write(dataBuild.build(), paramsHandle);
                // A nonzero write result means the text was not accepted: the session is ended and
                // the caller gets onError without waiting for an end event.
                if (ret != 0) {
                    StreamEnd(paramsHandle);
                    handleTaskFailure(paramsHandle);
                    return;
                } else {
                    AiSpeechLogUtil.d(TAG, "write成功 aiHandle Id:" + paramsHandle.getId());
                }
            } else {
                // Start failed, so there is no session to end; the failure handler reports the
                // error and releases the latch.
                handleTaskFailure(paramsHandle);
            }
        }

        private void handleTaskFailure(AiHandle handle) {
            AiSpeechLogUtil.e(TAG, "任务处理失败: " + handle.getCode());
            TtsTask task = curRunningTask;
            if (task != null) {
                task.xttsListener.onError("任务处理失败");
            }
            // Drops any buffer for the handle; this does nothing if StreamEnd already removed it.
            mapTTS.remove(handle);
            latch.countDown();
        }
    }

    public static class TtsTask {
        public XttsParams params;
        public String text;
        public XTTSListener xttsListener;

        public TtsTask(XttsParams params, String text, XTTSListener xttsListener) {
            this.params = params;
            this.text = text;
            this.xttsListener = xttsListener;
        }
    }

    /**
     * Returns the handle in mapTTS with this id, or null when there is none.
     */
    private AiHandle findHandle(int handleID) {
        // Linear search by id, because the callbacks receive only the numeric handle id.
        for (AiHandle handle : mapTTS.keySet()) {
            if (handle.getId() == handleID) {
                return handle;
            }
        }
        return null;
    }

    private final AiResponseListener aiResponseListener = new AiResponseListener() {

        @Override
        public void onResult(String abilityID, int handleID, List<AiResponse> outputData, Object usrContext) {
            AiHandle aiHandle = findHandle(handleID);

            if (outputData != null && !outputData.isEmpty()) {
                int dataSize = outputData.size();
                // Each chunk is appended in arrival order to the handle's buffer; chunks with null
                // data or no buffer are skipped.
                for (int index = 0; index < dataSize; ++index) {
                    byte[] result = outputData.get(index).getValue();
                    ByteArray byteArray = mapTTS.get(aiHandle);

                    if (byteArray != null && result != null) {
                        byteArray.cat(result);
                    }
                }
            }
        }

        @Override
        public void onEvent(String abilityID, int handleID, int event, List<AiResponse> eventData, Object usrContext) {

            AiHandle aiHandle = findHandle(handleID);

            // Only the end event delivers audio; the start event is just logged and other events
            // are ignored.
            if (event == AeeEvent.AEE_EVENT_END.getValue()) {
                AiSpeechLogUtil.d(TAG, "合成结束 handleID:" + handleID);
                handleSynthesisEnd(aiHandle);
            } else if (event == AeeEvent.AEE_EVENT_START.getValue()) {
                AiSpeechLogUtil.d(TAG, "合成开始 handleID:" + handleID);
            }
        }

        @Override
        public void onError(String abilityID, int handleID, int err, String desc, Object usrContext) {
            AiSpeechLogUtil.e(TAG, "错误：");
            // Ends the failed session, reports the error to the running task's listener and
            // releases the worker.
            AiHandle handle = findHandle(handleID);
            if (handle != null) {
                StreamEnd(handle);
            }
            TtsTask task = curRunningTask;
            if (task != null) {
                task.xttsListener.onError("合成错误：" + desc);
            }
            latch.countDown();
        }

    };

    private void handleSynthesisEnd(AiHandle mAiHandleTTS) {
        // The whole session's bytes, concatenated by onResult, become 16-bit samples.
        byte[] pcm = mapTTS.get(mAiHandleTTS).getArray();
        short[] bufferShort = BytesTrans.getInstance().Bytes2Shorts(pcm);

        // Output length is scaled by 16000/24000: one second of 24000 samples gives 16000, and the
        // cast truncates, so 25 samples give 16.
        int to_len = (int) (bufferShort.length * 16.0 / 24);
        short[] to_buffer = new short[to_len];
        resampleProcessor.resampleDownGPT(to_buffer, bufferShort, 24000, 16000);
        byte[] resampleBytes = BytesTrans.getInstance().Shorts2Bytes(to_buffer);
        // The listener is called first and the latch is counted down last, so curRunningTask still
        // refers to this task here unless stopAllTasks has cleared it.
        TtsTask task = curRunningTask;
        if (task != null) {
            task.xttsListener.onCompleted(resampleBytes);
        }

        // Ending the session after the callback also removes its buffer from mapTTS.
        StreamEnd(mAiHandleTTS);
        latch.countDown();
    }

    /**
     * Returns -1 for a null handle without calling the SDK; otherwise it returns the SDK end code
     * and discards the handle's buffer.
     */
    public int StreamEnd(AiHandle mAiHandleTTS){
        int ret = -1;
        if (mAiHandleTTS == null){
            AiSpeechLogUtil.e(TAG, "StreamEnd失败: aiHandle is null");
            return ret;
        }else {
            ret = AiHelper.getInst().end(mAiHandleTTS);
            mapTTS.remove(mAiHandleTTS);
            AiSpeechLogUtil.d(TAG, "StreamEnd, mapTTS.size:" + mapTTS.size());
        }

        return ret;
    }

    public void doSynTTS(XttsParams params, String text, XTTSListener xttsListener) {
        // Requests made before loading finishes are discarded, and the listener is not called.
        if (!isLoad){
            return;
        }
        TtsTask task = new TtsTask(params, text, xttsListener);
        // offer never blocks on this unbounded queue; the worker picks tasks up in order.
        taskQueue.offer(task);
    }

    public void initSdk(Context context, final String workDir, CoreListener coreListener){
        // 流程（1）添加回调：
        AeeSdkUtil.getInstance().removeAeeSdkListener("e09712bcb", aiResponseListener);
        AeeSdkUtil.getInstance().addAeeSdkListener("e09712bcb", aiResponseListener);
        // When the SDK is already initialized, only the loaded flag is set, without initializing
        // again.
        if (AeeSdkUtil.getInstance().isSdkInit){
            isLoad = true;
            return;
        }

        AiSpeechLogUtil.d(TAG, "初始化 XTTSHelper");

        // 流程（2）初始化AEE
        AiSpeechLogUtil.d(TAG, "AEE SDK 初始化，workDir" + workDir);
        // Auth state callback: the SDK counts as loaded once authorization returns 0
        AeeSdkUtil.getInstance().initSdk(context, workDir, (type, code) -> {
            // Only AUTH with code 0 sets isLoad; HTTP and other updates are only logged.
            switch (type) {
                case AUTH:
                    AiSpeechLogUtil.e(TAG, "AEE SDK状态更新，授权结果码：" + code);
                    if (code == 0) {
                        isLoad = true;
                    }
                    break;
                case HTTP:
                    AiSpeechLogUtil.e(TAG, "AEE SDK状态更新，HTTP code：" + code);
                    break;
                default:
                    AiSpeechLogUtil.e(TAG, "AEE SDK状态更新，其他错误，code：" + code);
                    break;
            }
        });
    }

    public void stopAllTasks() {
        // Stops the loop; shutdownNow interrupts the worker blocked in take or await. Queued tasks
        // are discarded without any listener call.
        running = false;
        executorService.shutdownNow();
        curRunningTask = null;
        taskQueue.clear();
    }

}
