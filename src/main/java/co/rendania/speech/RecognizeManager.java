/*
 * Routes speech-recognition tasks to pluggable recognizer engines and relays their results back to
 * callers. A task passed to start is matched against the registered engine classes in list order,
 * and the first eligible engine is instantiated, started and tracked as a Worker. The task and its
 * optional per-task callback are stored under that engine's hashCode. Audio is pushed to workers
 * by channel key or session, and the stop methods flag and stop them. The shared
 * recognizerBaseListener fills in the task response, then invokes either the per-task callback or
 * the global Listener, and releases the task, callback and worker once the result is finished.
 */
package co.rendania.speech;

import android.content.Context;

import co.rendania.speech.recognizer.ISpeechRecognizer;
import co.rendania.speech.recognizer.RecognizerBase;
import co.rendania.speech.recognizer.k2.K2Recognizer;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.Language;
import co.rendania.speech.utils.RingBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.function.Function;

import org.concentus.OpusException;

public class RecognizeManager {
    private static final String TAG = "RecognizeManager";
    /**
     * Created on the first call to shareInstance; the constructor is private, so that method is
     * the only way to obtain a manager.
     */
    private static RecognizeManager instance;

    /**
     * Registered engine name/class pairs. List order is the search priority used by
     * findRecognizer, and addRecognizer keeps names unique.
     */
    private final ArrayList<RecognizerClass> mClassList = new ArrayList<>();
    /**
     * In-flight tasks keyed by the recognizer object's hashCode, so the listener callbacks, which
     * only receive the recognizer, can find the task they belong to.
     */
    private final HashMap<Integer, SpeechTask<Object, String>> contexts = new HashMap<>();
    /**
     * Optional per-task callbacks under the same hashCode key; when one is present it takes the
     * place of the global listener for that task.
     */
    private final HashMap<Integer, Function<SpeechTask<Object, String>, Object>> callbacks = new HashMap<>();
    private Listener listener;
    private Context context = null;
    /**
     * Active workers; every read or change of this list in this class happens inside
     * synchronized(workerList).
     */
    private final Vector<Worker> workerList = new Vector<>();

    /**
     * Shared by every recognizer that findRecognizer hands out, so all engines report back through
     * these three methods.
     */
    private final RecognizerBase.Listener recognizerBaseListener = new RecognizerBase.Listener() {
        
        @Override
        public void onFinished(RecognizerBase recognizer, String desc, SpeechError error) {
            long session = recognizer.getSession();
            String chkey = recognizer.getKey();
            String name = recognizer.getName();
            int _h = recognizer.hashCode();
            SpeechTask task = contexts.get(_h);
            if (task == null) {
                AiSpeechLogUtil.e(TAG, "通道任务: [" + session + "][" + chkey + "]" + name + " 任务为空(onTranslateResult)");
            }
            if (task == null) return;
            // A finish with neither an error nor recognized text is turned into error -1, so the
            // caller gets a failure rather than a finished response with no data and no error.
            if (error == null && task.response.data == null) {
                error = new SpeechError(-1, "识别为空");
            }
            task.response.error = error;
            task.response.engine = desc;
            // isFinished is what lets doCallback release the task; without it a per-task callback
            // would stay registered.
            task.response.isFinished = true;

            // With a per-task callback, doCallback does the cleanup; otherwise the maps and worker
            // are cleared here and the global listener is told through onTranslateResult, also for
            // recognition-only tasks.
            if (doCallback(_h, task)) return;
            callbacks.remove(_h);
            contexts.remove(_h);
            removeWorker(task.session);
            if (listener != null) {
                listener.onTranslateResult(task, null);
            }
        }

        @Override
        public void onRecognizeResult(RecognizerBase recognizer, boolean isLast, String text, String desc, SpeechError error) {
            long session = recognizer.getSession();
            String chkey = recognizer.getKey();
            String name = recognizer.getName();
            int _h = recognizer.hashCode();
            AiSpeechLogUtil.d(TAG, "onRecognizeResult: " + name + "[" + desc + "] " + session + " " + chkey + " " + " " + isLast + " " + text + (error != null ? " error: " + error.desc : ""));
            SpeechTask<Object, String> task = contexts.get(_h);
            if (task == null) {
                AiSpeechLogUtil.e(TAG, "通道任务: [" + session + "][" + chkey + "]" + name + " 任务为空(onRecognizeResult)");
            }
            if (task == null) return;
            // An error ends the task at once, with cleanup done in doCallback if a callback
            // exists; a success only replaces the latest text, and the task stays registered until
            // onFinished.
            if (error != null) {
                task.response.error = error;
                task.response.isFinished = true;
            } else {
                task.response.data = text;
            }
            task.response.engine = desc;
            task.response.isLast = isLast;

            // Partial and final results both go to the per-task callback if one exists; the global
            // listener is used only otherwise.
            if (doCallback(_h, task)) return;
            if (listener != null) {
                listener.onRecognizeResult(task, error);
            }
        }

        @Override
        public void onTranslateResult(RecognizerBase recognizer, String text, String desc, SpeechError error) {
            long session = recognizer.getSession();
            String chkey = recognizer.getKey();
            String name = recognizer.getName();
            int _h = recognizer.hashCode();
            SpeechTask task = contexts.get(_h);
            if (task == null) {
                AiSpeechLogUtil.e(TAG, "通道任务: [" + session + "][" + chkey + "]" + name + " 任务为空(onTranslateResult)");
            }
            if (task == null) return;
            if (error != null) {
                task.response.error = error;
            } else {
                task.response.data = text;
            }
            task.response.engine = desc;
            // Translation marks the response as last but not finished, so the task and callback
            // remain registered until onFinished arrives.
            task.response.isLast = true;

            if (doCallback(_h, task)) return;
            if (listener != null) {
                listener.onTranslateResult(task, null);
            }
        }
    };

    public static RecognizeManager shareInstance() {
        if (instance == null)
            instance = new RecognizeManager();
        return instance;
    }

    /**
     * The offline K2 engine is registered first, so findRecognizer tries it before the ispeech
     * engine.
     */
    private RecognizeManager() {
        // 注册离线通道
        this.addRecognizer(ISpeechConstant.RECOGNIZE.K2_OFFLINE.getValue(), K2Recognizer.class);
        this.addRecognizer("ispeech", ISpeechRecognizer.class);
    }

    /**
     * Re-registering a name drops the old entries and appends the new one at the end, which lowers
     * its priority in findRecognizer.
     */
    public void addRecognizer(String name, Class<?> cls) {
        // Iterates backward so that removing an element does not skip the one after it.
        for (int i = mClassList.size() - 1; i >= 0; i--) {
            if (mClassList.get(i).name.equals(name)) {
                mClassList.remove(i);
            }
        }
        mClassList.add(new RecognizerClass(name, cls));
    }

    public void addRecognizer(int index, String name, Class<?> cls) {
        for (int i = mClassList.size() - 1; i >= 0; i--) {
            if (mClassList.get(i).name.equals(name)) {
                mClassList.remove(i);
            }
        }
        // index refers to the list after duplicates have been removed; a value above its size
        // throws IndexOutOfBoundsException.
        mClassList.add(index, new RecognizerClass(name, cls));
    }

    @SuppressWarnings("unused")
    public void removeRecognizer(String name) {
        // Iterator.remove allows entries to be deleted while walking the list.
        Iterator<RecognizerClass> iterator = mClassList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().name.equals(name))
                iterator.remove();
        }
    }

    @SuppressWarnings("unused")
    public void removeWorker(long session) {
        synchronized (workerList) {
            for (Worker w : workerList) {
                if (w.session == session) {
                    workerList.remove(w);
                    // Only the first worker with this session is removed. Breaking right after the
                    // removal also keeps the for-each iterator from advancing over the modified
                    // Vector, which would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when a per-task callback owns the task. The callback is applied on every
     * result, and once the response is finished the task, callback and worker are released after
     * the call. Returns false so the caller falls back to the global Listener.
     */
    private boolean doCallback(int _h, SpeechTask<Object, String> task) {
        Function<SpeechTask<Object, String>, Object> callback = callbacks.get(_h);
        if (callback != null) {
            if (task.response.isFinished) {
                callback.apply(task);
                callbacks.remove(_h);
                contexts.remove(_h);
                removeWorker(task.session);
            } else {
                callback.apply(task);
            }
            return true;
        }
        return false;
    }

    /**
     * When set, findRecognizer skips every engine whose isOfflineModule is false.
     */
    private boolean onlyUseOffline = false;

    public void setOnlyOffline(boolean value) {
        this.onlyUseOffline = value;
    }

    /**
     * Creates a fresh instance of each registered class through its no-arg constructor, in list
     * order. It returns the first one that supports the language pair, is not blocked by a running
     * singleton of the same name, and, for offline modules, is enabled in OfflineManager. The
     * winner is wired to the context, channel key and shared listener; null means no match or a
     * reflection failure.
     */
    private RecognizerBase findRecognizer(String chkey, String code, String dstCode) {
        AiSpeechLogUtil.d(TAG, "findWorker: [key=" + chkey + "][srcCode=" + code + "][dstCode=" + dstCode + "]" + " onlyUseOffline:" + onlyUseOffline);
        try {
            for (RecognizerClass map : mClassList) {
                RecognizerBase recognizer = (RecognizerBase) map.className.newInstance();
                if (onlyUseOffline) {
                    if (!recognizer.isOfflineModule) {
                        AiSpeechLogUtil.e(TAG, recognizer.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                        continue;
                    }
                }
                boolean isSupport = recognizer.isSupport(code, dstCode);
                boolean isCanRecognize = isCanRecognize(map.name);
                boolean isEnalbe = true;
                if (recognizer.isOfflineModule) {
                    isEnalbe = OfflineManager.getInstance().isEnable(code,dstCode);
                }
                AiSpeechLogUtil.d(TAG, "findRecognizer: 识别器[" + recognizer.getName() + "] 条件 " + "[isSupport=" + isSupport + "][isCanRecognize=" + isCanRecognize + "]]" + "[isEnalbe=" + isEnalbe + "]");
                if (isSupport && isCanRecognize && isEnalbe) {
                    recognizer.setContext(context);
                    recognizer.setKey(chkey);
                    recognizer.setListener(recognizerBaseListener);
                    return recognizer;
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
     * Only a running singleton engine whose getName equals this name blocks a new task. Stopped
     * workers and offline singletons are skipped, and non-singleton engines never block.
     */
    private boolean isCanRecognize(String name) {
        synchronized (workerList) {
            for (Iterator<Worker> iterator = workerList.iterator(); iterator.hasNext(); ) {
                Worker w = iterator.next();
                RecognizerBase recognizer = w.recognizer;
                if (!recognizer.getName().equals(name)) continue;
                if (recognizer.isSingleton()) {
                    if (w.stopped || recognizer.isOfflineModule) {
                        AiSpeechLogUtil.e(TAG, recognizer.getName() + " 单例识别器[" + recognizer.getSession() + "]已存在[但已停止工作], 能进行新的识别任务");
                        continue;
                    }
                    AiSpeechLogUtil.e(TAG, recognizer.getName() + " 单例识别器已存在, 不能进行新的识别任务 " + recognizer.getSession());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the recognizer's session, or 0 when no engine fits. In that case the response
     * carries error -1 with isLast set, the callback, if given, is applied immediately, and the
     * global listener is not called.
     */
    public long start(SpeechTask<Object, String> task, Function<SpeechTask<Object, String>, Object> listener) {
        long session = task.session;
        String chkey = task.chkey;
        SpeechRequest<Object> request = task.request;
        String code = request.code;
        String dstCode = request.dstCode;
        RecognizerBase recognizer = findRecognizer(chkey, code, dstCode);
        if (recognizer == null) {
            AiSpeechLogUtil.e(TAG, chkey + " 错误未找到识别器 " + code);
            task.response.error = new SpeechError(-1, "未找到识别器");
            task.response.isLast = true;
            if (listener != null) listener.apply(task);
            return 0;
        } else {
            AiSpeechLogUtil.d(TAG, recognizer.getName() + " " + chkey + " 开始识别 " + code + " " + session);
        }

        // The task and callback are registered before the engine starts, so results delivered
        // during start can already be matched.
        this.contexts.put(recognizer.hashCode(), task);
        this.callbacks.put(recognizer.hashCode(), listener);

        Language srcLanguage = new Language(code, recognizer.platformCode(code));
        // Only the source code is mapped through platformCode; the destination code is passed on
        // unchanged.
        Language destLanguage = new Language(dstCode, dstCode);
        recognizer.setSession(session);
        // A non-null destination code means recognition plus translation; null means recognition
        // only.
        if (dstCode != null) {//识别同时翻译
            recognizer.start(srcLanguage, destLanguage);
        } else {//仅识别
            recognizer.start(srcLanguage);
        }
        synchronized (workerList) {
            // The worker records the engine's own session value, which is also the one returned to
            // the caller.
            workerList.add(new Worker(recognizer, chkey, recognizer.getSession()));
        }

        return recognizer.getSession();//sessionId
    }

    /**
     * 正常识别
     */
    public void writeAudio(String chkey, byte[] bytes) {
        // Every non-stopped worker on this channel receives the same bytes, so several parallel
        // tasks on one key all get the audio.
        synchronized (workerList) {
            for (Worker worker : workerList) {
                if (worker.key.equals(chkey)) {
                    if (!worker.stopped) {
                        worker.recognizer.writeAudio(bytes);
                    }
                }
            }
        }
    }

    /**
     * Returns true as long as a worker with this session is in the list, whether stopped or not.
     */
    public boolean findWorker(long sessionId) {
        synchronized (workerList) {
            for (Iterator<Worker> iterator = workerList.iterator(); iterator.hasNext(); ) {
                Worker worker = iterator.next();
                if (worker.session == sessionId) {
                    return true;
                }
            }
        }
        return false;
    }

    public void writeAudio(long sessionId, byte[] bytes) {
        synchronized (workerList) {
            for (Worker worker : workerList) {
                // Only the first worker with this session is considered; if it is stopped, the
                // audio is dropped.
                if (worker.session == sessionId) {
                    if (!worker.stopped) {
                        worker.recognizer.writeAudio(bytes);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 停止特定 chkey 最近一个未停止的任务
     */
    public void stop(String chkey) {
        // The loop keeps the last match, and because start appends workers, this is the most
        // recently started running task on the key. The worker stays in the list, flagged as
        // stopped, until its result finishes.
        synchronized (workerList) {
            Worker _worker = null;
            for (Worker worker : workerList) {
                if (worker.key.equals(chkey) && !worker.stopped) {
                    _worker = worker;
                }
            }
            if (_worker != null) {
                AiSpeechLogUtil.e(TAG, "RecognizeManager 停止识别 " + chkey + " " + _worker.session);
                _worker.stopped = true;
                _worker.recognizer.stop();
            } else {
                AiSpeechLogUtil.e(TAG, "RecognizeManager 停止识别 " + chkey + ", 但未找到 worker");
            }
        }
    }

    /**
     * 停止识别
     */
    public void stop(String chkey, long session) {
        synchronized (workerList) {
            Worker _worker = null;
            for (Worker worker : workerList) {
                // Matching is by session alone; chkey only appears in the log when nothing
                // matches.
                if (worker.session == session) {
                    _worker = worker;
                    break;
                }
            }

            if (_worker != null) {
                // A second stop on the same worker is only logged, so this path calls
                // recognizer.stop at most once per worker.
                if (!_worker.stopped) {
                    AiSpeechLogUtil.d(TAG, "RecognizeManager 停止识别 " + _worker.key + " " + _worker.session);
                    _worker.stopped = true;
                    _worker.recognizer.stop();
                } else
                    AiSpeechLogUtil.d(TAG, "RecognizeManager 早已停止识别 " + _worker.key + " " + _worker.session);
            } else {
                AiSpeechLogUtil.d(TAG, "RecognizeManager 停止识别 " + chkey + ", 但未找到 worker");
            }
        }
    }

    public void stopAllWorker() {
        synchronized (workerList) {
            // 取消正在识别的语音任务
            AiSpeechLogUtil.e(TAG, "stopAllWorker: 正在识别的worker: " + workerList.size());
            // Every worker is stopped and the list is emptied, without marking workers stopped or
            // clearing the task and callback maps, so results that arrive afterwards can still
            // find their task.
            for (Worker worker : workerList) {
                worker.recognizer.stop();
            }
            workerList.clear();
        }
    }

    /**
     * Same effect as stopAllWorker without the log line.
     */
    public void destroy() {
        synchronized (workerList) {
            for (Worker worker : workerList) {
                worker.recognizer.stop();
            }
            workerList.clear();
        }
    }

    public void stopWorker(long session) {
        synchronized (workerList) {
            Worker target = null;
            // Every worker with the session is stopped, but only the last one found is removed
            // from the list.
            for (Worker worker : workerList) {
                if (worker.session == session) {
                    worker.stopped = true;
                    worker.recognizer.stop();
                    target = worker;
                    AiSpeechLogUtil.e(TAG, "RecognizeManager 停止任务 " + worker.key + " " + worker.session);
                }
            }
            if (target != null)
                workerList.remove(target);
        }
    }

    /**
     * Global receiver, used only for tasks started without a per-task callback.
     */
    public interface Listener {
        void onRecognizeResult(SpeechTask<Object, String> task, SpeechError error);

        void onTranslateResult(SpeechTask<String, String> task, SpeechError error);
    }

    public class Worker {
        /**
         * 16000 samples/s × 2 bytes × 20 ms / 1000 = 640 bytes, one 20 ms PCM frame.
         */
        private static final int bytesIn20msBleRecord = 16_000 * 2 * 20 / 1000;
        public RecognizerBase recognizer;
        public long session;
        public String key;
        opus.OpusEncoder encoder;
        /**
         * 标记是否已停止
         */
        public boolean stopped = false;
        /**
         * 待编码的音频缓存
         */
        private RingBuffer cache = new RingBuffer(40 * 32);

        public Worker(RecognizerBase recognizer, String chkey, long session) {
            this.recognizer = recognizer;
            this.session = session;
            this.key = chkey;
        }

        /**
         * Creates the 16 kHz mono encoder on first use and reuses it afterwards, so encoder state
         * carries across calls.
         */
        public opus.OpusEncoder getOpusEncoder() throws OpusException {
            if (encoder == null) {
                encoder = new opus.OpusEncoder(16000, 1);
            }
            return encoder;
        }

        /**
         * With ISpeechConstant.useOpus set, the bytes are appended to the cache and every complete
         * 640-byte frame is encoded; otherwise the raw bytes go straight to the recognizer.
         */
        public void writeAudioCache(byte[] bytes) {
            if (ISpeechConstant.useOpus) {
                cache.write(bytes);
                byte[] opusByteBuffer = new byte[bytesIn20msBleRecord];
                // Each frame's encoded output buffer is 640 / 16 = 40 bytes.
                byte[] byteBuffer = new byte[bytesIn20msBleRecord / 16];
                // Output space is reserved for every whole frame available now. With 1500 readable
                // bytes that is 2 frames × 40 = 80 bytes, and the remaining 220 bytes stay cached.
                byte[] opus = new byte[(cache.readable() / bytesIn20msBleRecord) * byteBuffer.length];
                int opusBufferSize = 0;
                // 每次编码 20ms 的 PCM 数据
                while (cache.readable() >= bytesIn20msBleRecord) {
                    cache.read(opusByteBuffer);
                    int numBytes = 0;
                    try {
                        // Frame size is given in samples: 640 bytes / 2 = 320. If encoding throws,
                        // numBytes stays 0 and that frame adds nothing.
                        numBytes = this.getOpusEncoder().encode(opusByteBuffer, bytesIn20msBleRecord / 2, byteBuffer);
                    } catch (OpusException e) {
                        e.printStackTrace();
                    }
                    System.arraycopy(byteBuffer, 0, opus, opusBufferSize, numBytes);
                    opusBufferSize += numBytes;
                }

                // Nothing is sent when fewer than 640 bytes were available.
                if (opusBufferSize > 0) {
                    recognizer.writeAudio(opus);
                }
            } else {
                recognizer.writeAudio(bytes);
            }
        }
    }

    /**
     * Registry entry pairing a registration name with the class that findRecognizer instantiates.
     */
    public class RecognizerClass {
        String name;
        Class<?> className;

        public RecognizerClass(String name, Class<?> className) {
            this.name = name;
            this.className = className;
        }
    }

}
