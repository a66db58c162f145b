/*
 * Keeps a priority-ordered registry of synthesizer classes, creates one synthesizer per request,
 * and delivers finished results to callers in the order the requests were started on the same
 * channel. start registers the task and callback under the new synthesizer's uuid. It then appends
 * a block operation to the channel's pending queue, records the worker by session in objectMap and
 * starts it. Results come back through synthesizerBaseListener, which removes the worker,
 * optionally applies gain, strips a leading header that matches the RIFF pattern, fills the task
 * response and hands off to doCallback. Where locks nest, they are taken in the order this,
 * pendingCallbackQueues, a channel list, then contexts.
 */
package co.rendania.speech;

import android.content.Context;

import co.rendania.example.AudioFileHandler;
import co.rendania.speech.synthesizer.ISpeechSynthesizer;
import co.rendania.speech.synthesizer.SynthesizerBase;
import co.rendania.speech.synthesizer.tmk.TmkSynthesizer;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.BytesTrans;
import co.rendania.speech.utils.Language;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * 语音合成管理器
 */
public class SynthesizeManager {
    private final static String TAG = "SynthesizerManager";

    /**
     * Pairs a registered name with the class that findSynthesizer instantiates through
     * Class.newInstance, so the class needs an accessible no-argument constructor and must extend
     * SynthesizerBase for the cast to succeed.
     */
    public class SynthesizerClass {
        public String name;
        public Class<?> className;

        public SynthesizerClass(String name, Class<?> className) {
            this.name = name;
            this.className = className;
        }
    }

    /**
     * Registered synthesizers in priority order: findSynthesizer tries them from index 0, and the
     * add methods keep each name unique.
     */
    private final ArrayList<SynthesizerClass> mClassList = new ArrayList<>();
    private final Map<Long, SynthesizerBase> objectMap = new ConcurrentHashMap<>(); // 按会话记录正在运行的合成器
    /**
     * Task and completion callback per synthesizer uuid, both guarded by the contexts lock;
     * onCompleted drops a result whose uuid is no longer present here.
     */
    private final HashMap<String, SpeechTask> contexts = new HashMap<>();
    private final HashMap<String, Function> callbacks = new HashMap<>();
    /**
     * Per channel key, the operations in start order; a callback fires only when its operation and
     * every operation ahead of it in the list have finished.
     */
    private final Map<String, List<TkSynthesizeBlockOperation>> pendingCallbackQueues = new HashMap<>();
    /**
     * When true, findSynthesizer skips any worker whose isOfflineModule flag is false.
     */
    private boolean onlyUseOffline = false;
    private Context context = null;
    private Listener listener = null;
    private static SynthesizeManager instance = null;
    private AudioFileHandler audioWriter = null;
    private boolean writeToFile = false;
    /**
     * Created by the first result that asks for a gain above 1, then reused for every later
     * result.
     */
    private AgcProcessor agc = null;

    /**
     * Private so instances come only from shareInstance; TMK is registered ahead of ISPEECH, so it
     * is tried first unless the order is changed later.
     */
    private SynthesizeManager() {
        // 默认添加合成器实现类
        addSynthesizer(ISpeechConstant.SYNTHESIZER.SYNTHESIZER_TMK.name(), TmkSynthesizer.class);
        addSynthesizer(ISpeechConstant.SYNTHESIZER.SYNTHESIZER_ISPEECH.name(), ISpeechSynthesizer.class);
    }

    /**
     * 添加自定义合成器
     *
     * @param name            合成名字
     * @param synthesizerBase SynthesizeBase 的继承类
     */
    public void addSynthesizer(String name, Class<?> synthesizerBase) {
        // Dropping any entry with the same name first keeps names unique; the new entry goes to
        // the end, which is the lowest priority.
        removeSynthesizer(name);
        
        mClassList.add(new SynthesizerClass(name, synthesizerBase));
    }

    /**
     * 添加自定义合成器
     *
     * @param first           插入位置，越靠前优先级越高
     * @param name            合成名字
     * @param synthesizerBase SynthesizeBase 的继承类
     */
    public void addSynthesizer(int first, String name, Class<?> synthesizerBase) {
        // Index 0 gives the highest priority; as with ArrayList.add, an index above the size after
        // removal throws IndexOutOfBoundsException.
        removeSynthesizer(name);
        mClassList.add(first, new SynthesizerClass(name, synthesizerBase));
    }

    /**
     * Resolves one of the two built-in names to its class; any other name is registered with a
     * null class.
     */
    public void addSynthesizer(int first, String name) {
        Class<?> synthesizerBase = null;
        if (ISpeechConstant.SYNTHESIZER.SYNTHESIZER_TMK.name().equals(name))
            synthesizerBase = TmkSynthesizer.class;
        else if (ISpeechConstant.SYNTHESIZER.SYNTHESIZER_ISPEECH.name().equals(name))
            synthesizerBase = ISpeechSynthesizer.class;

        addSynthesizer(first, name, synthesizerBase);
    }

    /**
     * Returns the highest-priority name, or null when nothing is registered.
     */
    public String getFirstSynthesizerName() {
        if (mClassList.size() > 0) {
            return mClassList.get(0).name;
        }
        return null;
    }

    /**
     * 移除合成器
     *
     * @param name 合成名字
     */
    public void removeSynthesizer(String name) {
        // Removes every entry with a matching name; equals is called on the stored names, so
        // registered names must be non-null.
        Iterator<SynthesizerClass> it = mClassList.iterator();
        while (it.hasNext()) {
            SynthesizerClass next = it.next();
            if (next.name.equals(name)) {
                it.remove();
            }
        }
    }

    /**
     * 查找第一个可用的合成器
     *
     * @param key      通道标识
     * @param language 语言code
     * @return 匹配到的合成器
     */
    private SynthesizerBase findSynthesizer(String key, String language) {
        AiSpeechLogUtil.d(TAG, "findWorker: [key=" + key + "][srcCode=" + language + "] onlyUseOffline:" + onlyUseOffline);
        try {
            // A fresh instance is created for each candidate in priority order, and the first one
            // that passes the offline filter, supports the language and is not blocked by a
            // running singleton is configured and returned.
            for (SynthesizerClass synthesizerClass : mClassList) {
                // A reflection failure on any class ends the whole search and the method returns
                // null, as it also does when no candidate qualifies.
                SynthesizerBase worker = (SynthesizerBase) synthesizerClass.className.newInstance();
                if (onlyUseOffline) {
                    if (!worker.isOfflineModule) {
                        AiSpeechLogUtil.e(TAG, worker.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                        continue;
                    }
                }

                boolean isSupport = worker.isSupport(language);
                boolean isCanRecognize = isCanSynthesize(synthesizerClass.name);
                AiSpeechLogUtil.e(TAG, "findSynthesizer: 合成器[" + worker.getName() + "] 条件 [isSupport=" + isSupport + "][isCanRecognize=" + isCanRecognize + "]");

                if (isSupport && isCanRecognize) {
                    worker.setContext(context);
                    worker.setKey(key);
                    worker.setListener(synthesizerBaseListener);
                    // This session is provisional: start overwrites it with the task's own session
                    // before the worker is stored in objectMap.
                    worker.setSession(System.currentTimeMillis());
                    return worker;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only the first call creates the processor, so a later result with a different gain reuses
     * the processor built with the first gain.
     */
    private synchronized void initTTSAgcProcessor(float gain) {
        if (agc == null) {
            agc = new AgcProcessor(ISpeechConstant.DefaultSampleRate,
                    256, gain, AgcProcessor.AgcTypeDefault);
        }

    }
    /**
     * 是否可以合成
     *
     * @param name 合成器名字
     */
    private boolean isCanSynthesize(String name) {
        // Returns false only when some running worker's getName matches this registration name and
        // that worker is a singleton, so a singleton synthesizer runs at most one task at a time;
        // other synthesizers are not blocked.
        boolean isCanSynthesize = true;
        for (Long t : objectMap.keySet()) {
            SynthesizerBase synthesizer = objectMap.get(t);
            if (synthesizer.getName().equals(name) && synthesizer.isSingleton()) {
                isCanSynthesize = false;
                break;
            }
        }
        return isCanSynthesize;
    }

    /**
     * 移除合成器
     *
     * @param worker 合成器基类型
     */
    private void removeWorker(SynthesizerBase worker) {
        synchronized (this) {
            AiSpeechLogUtil.d(TAG, "移除合成器，移除前的大小：" + objectMap.size());
            // The two-argument remove deletes the entry only if this session still maps to this
            // exact worker.
            objectMap.remove(worker.getSession(), worker);
            AiSpeechLogUtil.d(TAG, "移除合成器，移除后的大小：" + objectMap.size());
        }
    }

    /**
     * Forgets the task and callback for one uuid; contexts is held only for map updates, so it
     * never waits on another lock while held.
     */
    private void removeContext(String tag) {
        synchronized (contexts) {
            contexts.remove(tag);
            callbacks.remove(tag);
        }
    }

    /**
     * 停止所有的任务合成任务
     */
    public void stopAllWorker() {
        // Stops and forgets every running worker, then clears every channel queue and its
        // contexts, so a later result for those tasks finds no context and is dropped.
        synchronized (this) {
            for (SynthesizerBase base : objectMap.values()) {
                base.stop();
            }
            objectMap.clear();
        }
        synchronized (pendingCallbackQueues) {
            Set<String> keys = pendingCallbackQueues.keySet();
            for (String chkey : keys) {
                List<TkSynthesizeBlockOperation> pendinglist = pendingCallbackQueues.get(chkey);
                if (pendinglist != null) {
                    synchronized (pendinglist) {
                        for (TkSynthesizeBlockOperation op : pendinglist) {
                            removeContext(op.getTag());
                        }
                        pendinglist.clear();
                    }
                }
            }
        }
    }


    /**
     * 停止指定的任务合成任务
     */
    public void stopWorker(long session) {
        // Stops every worker with this session and removes it from objectMap. It then clears the
        // whole pending queue of that worker's channel, including operations that belong to other
        // sessions on the same channel.
        synchronized (this) {
            SynthesizerBase worker = null;
            for (SynthesizerBase base : objectMap.values()) {
                if (base.getSession() == session) {
                    worker = base;
                    base.stop();
                    AiSpeechLogUtil.e(TAG, "SynthesizeManager 停止任务 " + base.getKey() + " " + base.getSession());
                }
            }

            if (worker != null) {
                objectMap.remove(worker.getSession());
                synchronized (pendingCallbackQueues) {
                    List<TkSynthesizeBlockOperation> pendinglist = pendingCallbackQueues.get(worker.getKey());
                    if (pendinglist != null) {
                        synchronized (pendinglist) {
                            for (TkSynthesizeBlockOperation op : pendinglist) {
                                removeContext(op.getTag());
                            }
                            pendinglist.clear();
                        }
                    }
                }
            }
        }

    }

    /**
     * 合成文案
     *
     * @param task     合成任务
     * @param callback 合成结束后的回调
     * @return 任务会话, 没有可用合成器时为 0
     */
    public long start(SpeechTask<String, byte[]> task, Function<SpeechTask<String, byte[]>, Object> callback) {
        String key = task.chkey;
        SpeechRequest<String> req = task.request;
        String language = req.code;
        String text = req.data;
        Map<String, Object> opts = req.opts;
        long session = task.session;
        // Returns 0 when no registered synthesizer qualifies; in that case nothing is queued or
        // recorded.
        SynthesizerBase synthesizer = findSynthesizer(key, language);
        if (synthesizer == null) {
            return 0;
        }
        // The worker session now matches the task, which onCompleted uses to find queue entries
        // and objectMap uses as its key.
        synthesizer.setSession(session);

        // language
        Language lang = new Language(language, synthesizer.platformCode(language));

        // 读音
        String voiceName = null;
        if (opts != null) {
            voiceName = (String) opts.get(SpeechRequest.OptsKeyTtsVoiceName);
        }

        // 先更新上下文和回调
        synchronized (contexts) {
            // These are stored before the worker starts because onCompleted looks up the task by
            // uuid and discards the result if it is absent.
            contexts.put(synthesizer.getUuid(), task);

            callbacks.put(synthesizer.getUuid(), callback);
        }

        // 每个任务加入所在通道的回调队列，按添加顺序回调
        synchronized (pendingCallbackQueues) {
            // A list is created for a channel's first task and kept afterwards; emptied lists stay
            // in the map.
            List<TkSynthesizeBlockOperation> pendinglist = pendingCallbackQueues.get(key);
            if (pendinglist == null) {
                pendinglist = new ArrayList<>();
                pendingCallbackQueues.put(key, pendinglist);
            }
            synchronized (pendinglist) {
                // The tag is the synthesizer uuid, which links the operation back to contexts and
                // callbacks.
                TkSynthesizeBlockOperation op = new TkSynthesizeBlockOperation(synthesizer.getUuid(), task, callback);
                pendinglist.add(op);
                AiSpeechLogUtil.d(TAG, String.format(Locale.getDefault(), "合成队列 [%s]添加了任务[%d-%s], 将处理", op.getTask().chkey, op.getTask().session, op.getTag()));
            }
        }

        // Recording the worker here lets isCanSynthesize see it and lets stopWorker or
        // stopAllWorker stop it.
        objectMap.put(synthesizer.getSession(), synthesizer);
        synthesizer.start(lang, text, voiceName);
        AiSpeechLogUtil.d(TAG, key + "通道任务: [" + session + "]" + synthesizer.getName() + " 合成: [" + language + "]text: " + text);
        return session;
    }


    /**
     * 合成器结果回调
     */
    private SynthesizerBase.Listener synthesizerBaseListener = new SynthesizerBase.Listener() {
        // Runs for each finished worker with the audio bytes, the engine name and an error that is
        // null on success.
        @Override
        public void onCompleted(SynthesizerBase synthesizeBase, byte[] data, String engine, SpeechError error) {
            // An error with code SPEECH_XYZ_ERROR drops the task entirely: its queue entries and
            // contexts are removed, the worker is forgotten, and neither the callback nor the
            // listener is invoked.
            boolean isXYZError = error != null && error.code == SpeechError.SPEECH_XYZ_ERROR;
            // 从所有队列中移除出错的任务
            if (isXYZError) {
                synchronized (pendingCallbackQueues) {
                    for (Map.Entry<String, List<TkSynthesizeBlockOperation>> entry : pendingCallbackQueues.entrySet()) {
                        List<TkSynthesizeBlockOperation> pendinglist = entry.getValue();
                        synchronized (pendinglist) {
                            Iterator<TkSynthesizeBlockOperation> it = pendinglist.iterator();
                            while (it.hasNext()) {
                                TkSynthesizeBlockOperation operation = it.next();
                                // 如果任务出错,从列表中销毁这个任务
                                AiSpeechLogUtil.d(TAG, "任务出错 session = " + synthesizeBase.getSession() + "  error = " + error);
                                // The match is on session, so entries with this session are
                                // removed from every channel's queue, not only from this worker's
                                // channel.
                                if (operation.getTask().session == synthesizeBase.getSession()) {
                                    AiSpeechLogUtil.d(TAG, "将报错的任务从任务队列中删除 session = " + synthesizeBase.getSession());
                                    it.remove();
                                    removeContext(operation.getTag());
                                }
                            }
                        }
                    }
                }
                // The worker's own uuid is dropped as well, which covers a task whose queue entry
                // was already gone.
                removeContext(synthesizeBase.getUuid());
                removeWorker(synthesizeBase);

                return;
            }

            long session = synthesizeBase.getSession();
            String key = synthesizeBase.getKey();
            String name = synthesizeBase.getName();
            String uuid = synthesizeBase.getUuid();
            if (error == null) {
                AiSpeechLogUtil.d(TAG, synthesizeBase.getName() + " 合成完成: " + key + " " + session + " " + data.length);
            } else {
                AiSpeechLogUtil.e(TAG, synthesizeBase.getName() + " 合成失败: " + key + " " + session + " " + (data == null ? 0 : data.length) + " error:" + error);
            }

            // The worker is forgotten before the task lookup, so it is released even when the
            // result is then discarded.
            removeWorker(synthesizeBase);
            SpeechTask speechTask;
            synchronized (contexts) {
                speechTask = contexts.get(uuid);
            }
            // A missing task means it was stopped or already removed, so the result is dropped.
            if (speechTask == null) {
                return;
            }
            // Gain runs only when the option is present, its value exceeds 1 and there is data;
            // the stored value must be a Float for the cast to succeed.
            if (speechTask.request.opts != null && speechTask.request.opts.containsKey(SpeechRequest.TTSGainValue)) {
                float ttsGain = (float) speechTask.request.opts.getOrDefault(SpeechRequest.TTSGainValue, 1.0f);
                if (ttsGain > 1 && data != null) {
                    initTTSAgcProcessor(ttsGain);
                    AiSpeechLogUtil.d(TAG, "task设置了增益值gain: " + ttsGain + ", 开始进行TTS增益");

                    int dataLength = data.length;
                    int chunkSize = 512;
                    // Rounds up to a multiple of 512: for 1000 bytes, (1000 + 511) / 512 * 512 =
                    // 1024, so two chunks are processed.
                    int paddingLength = (dataLength + chunkSize - 1) / chunkSize * chunkSize;  // 计算填充后的总长度 paddingLength
                    byte[] processedData = new byte[paddingLength];

                    for (int i = 0; i < paddingLength; i += chunkSize) {
                        // For the last chunk in that example, i = 512 and chunkEnd = 1000, so 488
                        // bytes are copied and the remaining 24 bytes of chunk stay zero.
                        int chunkEnd = Math.min(i + chunkSize, dataLength);  // 当前块的结束位置
                        byte[] chunk = new byte[chunkSize];
                        System.arraycopy(data, i, chunk, 0, chunkEnd - i);  // 将当前块数据复制到chunk数组中

                        short[] src16bits = BytesTrans.getInstance().Bytes2Shorts(chunk);  // 将chunk转换为short类型数组
                        short[] dst16bits = new short[src16bits.length];

                        // Each 512-byte chunk is converted to shorts, passed through the shared
                        // AGC, converted back, and written at the same offset in processedData.
                        agc.processAgc(dst16bits, src16bits);  // 处理数据

                        byte[] result = BytesTrans.getInstance().Shorts2Bytes(dst16bits);  // 将处理后的数据转换回byte数组
                        System.arraycopy(result, 0, processedData, i, chunkSize);  // 将处理后的数据复制到processedData数组中
                    }

                    // Only data.length bytes are copied back, which discards the padding and
                    // overwrites data in place with the gained audio.
                    System.arraycopy(processedData, 0, data, 0, data.length);
                }
            }

            // The result is written to a file after gain and before any header is stripped, and
            // only when file writing is enabled and a context was set.
            if (context != null) {
                if (writeToFile) {
                    writeToFileHandler(data);
                }
            }

            // A result longer than 44 bytes whose first 12 bytes match the RIFF array loses its
            // first 44 bytes before it reaches the caller.
            if (data != null && data.length > 44) {
                byte[] RIFF = new byte[]{82, 73, 70, 70, 0, 0, 0, 0, 87, 65, 86, 69};
                byte[] headBytes = Arrays.copyOf(data, 12);
                // Bytes 4 to 7 are zeroed so any value there still matches, because the pattern
                // holds zeros at those positions.
                Arrays.fill(headBytes, 4, 8, (byte) 0);
                if (Arrays.equals(RIFF, headBytes)) {
                    byte[] newData = new byte[data.length - 44];
                    System.arraycopy(data, 44, newData, 0, data.length - 44);
                    data = newData;
                }
            }

            // On error, the response keeps whatever data it already had; only a successful result
            // sets response.data.
            if (error != null) {
                speechTask.response.error = error;
            } else {
                SpeechResponse response = speechTask.response;
                response.data = data;
            }
            speechTask.response.engine = engine;
            // Each synthesis produces one complete result, so it is marked as the last.
            speechTask.response.isLast = true;
            if (doCallback(uuid, speechTask)) {
                return;
            }
            if (listener != null) {
                listener.onSynthesizeResult(speechTask, error);
            }
        }
    };

    /**
     * Writes one result into the audio folder under the external cache directory; null or empty
     * data writes nothing.
     */
    private void writeToFileHandler(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        String rootPath = context.getExternalCacheDir().getAbsolutePath();
        try {
            // Each result gets its own handler, which is closed immediately after writing.
            // Only opening the handler throws IOException, which is logged.
            audioWriter = new AudioFileHandler("synthesize", rootPath + "/audio/");
            audioWriter.writeAndFlush(data);
            audioWriter.close();
            audioWriter = null;
        } catch (IOException e) {
            AiSpeechLogUtil.e(TAG, "写入音频文件失败: " + e);
        }
    }

    /**
     * Marks the operation for this task finished, then fires callbacks from the head of the
     * channel queue, one for each consecutive finished operation, stopping at the first unfinished
     * one. Example: with queue [A, B, C], B finishing fires nothing because A is still pending;
     * when A then finishes, A and B fire in that order and the queue becomes [C].
     */
    private boolean doCallback(String uuid, SpeechTask speechTask) {
        boolean done = false;
        synchronized (pendingCallbackQueues) {
        List<TkSynthesizeBlockOperation> pendinglist = pendingCallbackQueues.get(speechTask.chkey);
        if (pendinglist != null) {
            synchronized (pendinglist) {
                for (int i = 0; i < pendinglist.size(); i++) {
                    TkSynthesizeBlockOperation op = pendinglist.get(i);
                    // Matching uses SpeechTask.equals, and only the first matching operation is
                    // marked.
                    if (op.getTask().equals(speechTask)) {
                        AiSpeechLogUtil.d(TAG, String.format(Locale.getDefault(), "合成队列 [%s]任务结束[%d-%s], 等待回调", op.getTask().chkey, op.getTask().session, uuid));
                        op.setFinished(true);
                        break;
                    }
                }
                int finished = 0;
                for (int i = 0; i < pendinglist.size(); i++) {
                    TkSynthesizeBlockOperation op = pendinglist.get(i);
                    if (!op.isFinished()) {
                        AiSpeechLogUtil.d(TAG, String.format(Locale.getDefault(), "合成队列 [%s]存在还未完成的任务[%d-%s], 等待完成后才回调[%s]", op.getTask().chkey, op.getTask().session, op.tag, uuid));
                        break;
                    }
                    // Callbacks run while pendingCallbackQueues and the channel list are locked,
                    // so other threads that start, stop or complete tasks wait until this loop
                    // ends.
                    op.getCallback().apply(op.getTask());
                    removeContext(op.getTag());
                    finished++;
                }
                if (finished > 0) {
                    // Removes the fired operations from the head in one step, keeping the later
                    // ones in order.
                    pendinglist.subList(0, finished).clear();
                }
            }
        }
        }
        done = true;
        return done;
    }

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static SynthesizeManager shareInstance() {
        // Creates the single shared instance on the first call; setContext and setListener
        // configure that instance.
        if (instance == null) {
            instance = new SynthesizeManager();
        }
        return instance;
    }

    /**
     * 设置上下文
     *
     * @param context Application 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置回调
     *
     * @param listener 回调
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 是否只用离线模块
     *
     * @param onlyUseOffline
     */
    public void setOnlyOffline(boolean onlyUseOffline) {
        this.onlyUseOffline = onlyUseOffline;
    }

    /**
     * 是否放写到文件，用于开发测试，默认不需要
     *
     * @param write 写标记
     */
    public void setWriteToFile(boolean write) {
        this.writeToFile = write;
    }

    /**
     * 优先级提到第一个
     */
    public void useOfflineFirst() {
        // When getUseVersion returns 3, TMK moves to index 0 of the registry so it is tried first;
        // otherwise the order is unchanged.
        if (OfflineManager.getInstance().getUseVersion() == 3) {
            addSynthesizer(0, ISpeechConstant.SYNTHESIZER.SYNTHESIZER_TMK.name());
        }
    }

    /**
     * 回调
     */
    public interface Listener {
        /**
         * 结果回调
         *
         * @param task   任务
         * @param errors 错误信息
         */
        void onSynthesizeResult(SpeechTask task, SpeechError errors);
    }


    /**
     * One pending callback in a channel queue, holding the synthesizer uuid as its tag, the task,
     * its callback, and a finished flag that doCallback sets.
     */
    public static class TkSynthesizeBlockOperation {
        private final String tag;
        private final SpeechTask task;
        private final Function<SpeechTask<String, byte[]>, Object> callback;
        private final long createTimestamp;
        private boolean isFinished;

        public TkSynthesizeBlockOperation(String tag, SpeechTask task, Function<SpeechTask<String, byte[]>, Object> callback) {
            this.tag = tag;
            this.task = task;
            this.callback = callback;
            this.createTimestamp = System.currentTimeMillis();
            this.isFinished = false;
        }

        public Function<SpeechTask<String, byte[]>, Object> getCallback() {
            return callback;
        }

        public String getTag() {
            return tag;
        }

        public SpeechTask getTask() {
            return task;
        }

        public boolean isFinished() {
            return isFinished;
        }

        public void setFinished(boolean finished) {
            isFinished = finished;
        }
    }

}
