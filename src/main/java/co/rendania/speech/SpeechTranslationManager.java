/*
 * Keeps an ordered registry of named worker classes, picks and instantiates one per translation
 * task, and routes that worker's results back to the caller's callback. start() resolves a worker
 * through findRecognizer, tags it with the task's workId, stores the task and callback under the
 * worker's hashCode and adds the worker to workerList before starting it. The shared
 * workerBaseListener fills the task's response on each result; on finish, doCallback drops the
 * task, the callback and the worker. Audio, stop and lookup calls then reach live workers by
 * workId or userData under the workerList lock.
 */
package co.rendania.speech;

import co.rendania.speech.speech_translation.ISpeechTranslation;
import co.rendania.speech.speech_translation.ISpeechTranslationTwoStep;
import co.rendania.speech.speech_translation.TmkWorkerBase;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.function.Function;

public class SpeechTranslationManager {

    private static final String TAG = "SpeechTranslationManager";
    private static SpeechTranslationManager instance;
    /**
     * Ordered registry in which lookups try entries front to back, so position is priority. Names
     * stay unique because both addRecognizer overloads remove the name first.
     */
    private final ArrayList<RecognizerClass> mClassList;
    /**
     * Keyed by worker hashCode(), the same key start() uses for callbacks. An entry is dropped
     * once a finished response is delivered.
     */
    private final HashMap<Integer, SpeechTranslationTask<?, ?>> contexts = new HashMap<>();
    /**
     * Uses the same keys as contexts. Values are the listener passed to start(), which may be
     * null; then results are stored in the task but not delivered.
     */
    private final HashMap<Integer, Function<?, ?>> callbacks = new HashMap<>();
    /**
     * Workers started and not yet removed. Every iteration holds the list's own lock, because
     * Vector locks only single calls and its iterator fails fast on concurrent change.
     */
    private final Vector<TmkWorkerBase> workerList = new Vector<>();
    /**
     * When true, findRecognizer skips every worker whose isOfflineModule() is false.
     */
    private boolean onlyUseOffline = false;

    /**
     * Appends, so the new entry has the lowest priority; an existing entry with the same name is
     * replaced, not duplicated.
     */
    public void addRecognizer(String name, Class<?> className) {
        removeRecognizer(name);
        mClassList.add(new RecognizerClass(name, className));
    }

    /**
     * Prefers the entry named engineName, then falls back to a scan of every entry. A candidate
     * qualifies when it passes the offline-only filter, supports the language pair, is not blocked
     * by a running singleton of its name and, if offline, is enabled for the pair. The first
     * candidate that qualifies gets key as userData and the shared listener. Returns null if none
     * qualifies.
     */
    public TmkWorkerBase findRecognizer(String engineName, String key, String srcCode, String dstCode) {
        AiSpeechLogUtil.d(TAG, "findWorker: [key=" + key + "][srcCode=" + srcCode + "][dstCode=" + dstCode + "]"  + " onlyUseOffline:" + onlyUseOffline);

        TmkWorkerBase found = null;
        if (engineName != null) {
            try {
                for (RecognizerClass recognizerClass : mClassList) {
                    // Each entry is instantiated before its name is checked, so the no-arg
                    // constructor of every earlier class runs too. If instantiation throws, the
                    // catch ends this pass and control goes on to the fallback scan.
                    found = (TmkWorkerBase) recognizerClass.className.newInstance();
                    if (!recognizerClass.name.equals(engineName)) {
                        continue;
                    }
                    if (onlyUseOffline && !found.isOfflineModule()) {
                        AiSpeechLogUtil.e(TAG, found.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                        continue;
                    }
                    boolean isSupport = found.isSupport(srcCode, dstCode);
                    boolean isCanRecognize = isCanRecognize(recognizerClass.name);
                    // Online modules always count as enabled; offline ones defer to OfflineManager
                    // for this source and target pair.
                    boolean isEnalbe = found.isOfflineModule() ? OfflineManager.getInstance().isEnable(srcCode, dstCode) : true;
                    AiSpeechLogUtil.d(TAG, "findRecognizer: 找到指定识别器[" + found.getName() + "]" + " 条件 [isSupport=" + isSupport + "]" + "[isCanRecognize=" + isCanRecognize + "]]" + "[isEnalbe=" + isEnalbe + "]");
                    if (isSupport && isCanRecognize && isEnalbe) {
                        found.setUserData(key);
                        found.setListener(workerBaseListener);
                        return found;
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        // Reached when engineName is null or the named engine did not qualify. With the default
        // registry, ISpeechTranslationTwoStep is tried before ISpeechTranslation, and the named
        // engine is checked again here.
        try {
            for (RecognizerClass recognizerClass : mClassList) {
                found = (TmkWorkerBase) recognizerClass.className.newInstance();
                if (onlyUseOffline && !found.isOfflineModule()) {
                    AiSpeechLogUtil.e(TAG, found.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                    continue;
                }
                boolean isSupport = found.isSupport(srcCode, dstCode);
                boolean isCanRecognize = isCanRecognize(recognizerClass.name);
                boolean isEnalbe = found.isOfflineModule() ? OfflineManager.getInstance().isEnable(srcCode, dstCode) : true;
                AiSpeechLogUtil.d(TAG, "findRecognizer: 识别器[" + found.getName() + "]" + " 条件 [isSupport=" + isSupport + "]" + "[isCanRecognize=" + isCanRecognize + "]]" + "[isEnalbe=" + isEnalbe + "]");
                if (isSupport && isCanRecognize && isEnalbe) {
                    found.setUserData(key);
                    found.setListener(workerBaseListener);
                    return found;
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
     * Stops every not-yet-stopped worker whose userData equals key, marking it stopped first so
     * writeAudio no longer feeds it. The workers stay in workerList; removal is left to
     * removeWorker, stopWorker or the clear methods.
     */
    public void stop(String key) {
        synchronized (workerList) {
            TmkWorkerBase base = null;
            for (TmkWorkerBase val : workerList) {
                if (val.getUserData().equals(key)) {
                    if (!val.isStopped()) {
                        AiSpeechLogUtil.e(TAG, "SpeechTranslationManager 停止识别 " + key + " " + val.getWorkerId());
                        val.setStopped(true);
                        val.stop();
                    }
                    base = val;
                }
            }
            if (base == null) {
                AiSpeechLogUtil.e(TAG, "SpeechTranslationManager 停止识别 " + key + ", 但未找到 worker");
            }
        }
    }

    /**
     * Inserts at idx so the entry's priority can be chosen. The same name is removed first, so idx
     * counts positions after that removal; e.g. with [A, B], re-adding B at 0 gives [B, A].
     */
    public void addRecognizer(int idx, String key, Class<?> name) {
        removeRecognizer(key);
        mClassList.add(idx, new RecognizerClass(key, name));
    }

    /**
     * Stops the first worker with workerId; key appears only in the log when none is found. An
     * already stopped worker is left alone, and the worker stays in workerList.
     */
    public void stop(String key, long workerId) {
        synchronized (workerList) {
            TmkWorkerBase base = null;
            for (TmkWorkerBase val : workerList) {
                if (val.getWorkerId() == workerId) {
                    base = val;
                    break;
                }
            }
            if (base != null) {
                if (!base.isStopped()) {
                    AiSpeechLogUtil.d(TAG, "SpeechTranslationManager 停止识别 " + base.getUserData() + " " + base.getWorkerId());
                    base.setStopped(true);
                    base.stop();
                } else {
                    AiSpeechLogUtil.d(TAG, "SpeechTranslationManager 早已停止识别 " + base.getUserData() + " " + base.getWorkerId());
                }
            } else {
                AiSpeechLogUtil.d(TAG, "SpeechTranslationManager 停止识别 " + key + ", 但未找到 worker");
            }
        }
    }

    /**
     * Runs the same checks in the same order as the fallback scan of the public overload, without
     * an engine preference.
     */
    private TmkWorkerBase findRecognizer(String key, String srcCode, String dstCode) {
        AiSpeechLogUtil.d(TAG, "findWorker: [key=" + key + "][srcCode=" + srcCode + "][dstCode=" + dstCode + "]"  + " onlyUseOffline:" + onlyUseOffline);

        TmkWorkerBase found = null;
        try {
            for (RecognizerClass recognizerClass : mClassList) {
                found = (TmkWorkerBase) recognizerClass.className.newInstance();
                if (onlyUseOffline && !found.isOfflineModule()) {
                    AiSpeechLogUtil.e(TAG, found.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                    continue;
                }
                boolean isSupport = found.isSupport(srcCode, dstCode);
                boolean isCanRecognize = isCanRecognize(recognizerClass.name);
                boolean isEnalbe = found.isOfflineModule() ? OfflineManager.getInstance().isEnable(srcCode, dstCode) : true;
                AiSpeechLogUtil.d(TAG, "findRecognizer: 识别器[" + found.getName() + "]" + " 条件 [isSupport=" + isSupport + "]" + "[isCanRecognize=" + isCanRecognize + "]]" + "[isEnalbe=" + isEnalbe + "]");
                if (isSupport && isCanRecognize && isEnalbe) {
                    found.setUserData(key);
                    found.setListener(workerBaseListener);
                    return found;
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
     * Set on every worker returned by findRecognizer. It finds the task again through
     * worker.hashCode(), the key start() used.
     */
    private TmkWorkerBase.Listener workerBaseListener = new TmkWorkerBase.Listener() {
        @Override
        public void onSynthesizeResult(TmkWorkerBase worker, byte[] data, String userData) {
        }

        @Override
        public void onFinished(TmkWorkerBase worker, String inData, SpeechError error) {
            long workId = worker.getWorkerId();
            String userData = worker.getUserData();
            String name = worker.getName();
            int key = worker.hashCode();
            // A missing task, e.g. after a finish already removed it, is logged and the result
            // dropped.
            SpeechTranslationTask<?, String> task = (SpeechTranslationTask<?, String>) contexts.get(key);
            if (task == null) {
                AiSpeechLogUtil.e(TAG, "通道任务: [" + workId + " " + userData + "]" + name + " 任务为空(onRecognizeResult)");
            }
            if (task == null) {
                return;
            }
            // Ensures a finished response carries data or an error: if no translation result ever
            // set data and the worker reported no error, a -1 error is filled in.
            if (error == null && task.response.data == null) {
                error = new SpeechError(-1, "识别为空");
            }
            task.response.error = error;
            task.response.engine = name;
            // isFinished makes doCallback release the task, the callback and the worker after the
            // callback runs.
            task.response.isFinished = true;
            doCallback(key, task);
        }

        @Override
        public void onTranslateResult(TmkWorkerBase worker, boolean islast, String result, String dstCode, String named) {
            long workId = worker.getWorkerId();
            String userData = worker.getUserData();
            String name = worker.getName();
            AiSpeechLogUtil.d(TAG, "onTranslateResult: " + name + "[" + named + "] " + workId + " " + userData + " " + islast + " " + result + " | " + dstCode);
            int key = worker.hashCode();
            SpeechTranslationTask<?, String> task = (SpeechTranslationTask<?, String>) contexts.get(key);
            if (task == null) {
                AiSpeechLogUtil.e(TAG, "通道任务: [" + workId + " " + userData + "]" + name + " 任务为空(onRecognizeResult)");
            }
            if (task == null) {
                return;
            }
            // Each partial result overwrites the previous one, so the response holds only the
            // latest text. isFinished stays false, so the task remains registered.
            task.response.data = result;
            task.response.tdata = dstCode;
            task.response.engine = named;
            task.response.isLast = islast;
            doCallback(key, task);
        }
    };

    /**
     * The callback runs before cleanup, so it still sees the task. A finished task is released
     * whether or not a callback is registered for key; false tells that none was.
     */
    private boolean doCallback(int key, SpeechTranslationTask<?, ?> context) {
        // Raw type because the map holds wildcard functions; the stored listener expects this task
        // type.
        Function callback = callbacks.get(key);
        if (callback != null) {
            callback.apply(context);
        }
        if (context.response.isFinished) {
            callbacks.remove(key);
            contexts.remove(key);
            // context.workId is the id start() gave the worker, so this drops the finished worker
            // from workerList.
            removeWorker(context.workId);
        }
        return callback != null;
    }

    /**
     * Returns false only when workerList holds a singleton worker with this name that is neither
     * stopped nor offline. A running online singleton blocks a second one, while a stopped or
     * offline one does not; non-singleton workers never block.
     */
    private boolean isCanRecognize(String key) {
        synchronized (workerList) {
            for (TmkWorkerBase base : workerList) {
                if (base.getName().equals(key) && base.isSingleton()) {
                    if (base.isStopped() || base.isOfflineModule()) {
                        AiSpeechLogUtil.e(TAG, base.getName() + " 单例识别器[" + base.getWorkerId() + "]已存在[但已停止工作], 能进行新的识别任务");
                    } else {
                        AiSpeechLogUtil.e(TAG, base.getName() + " 单例识别器已存在, 不能进行新的识别任务 " + base.getWorkerId());
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Created lazily on the first call; the constructor registers the two default engines.
     */
    public static SpeechTranslationManager shareInstance() {
        if (instance == null) {
            instance = new SpeechTranslationManager();
        }
        return instance;
    }

    private SpeechTranslationManager() {
        mClassList = new ArrayList<>();
        // Registration order sets priority: the two-step engine is tried first in a fallback scan.
        addRecognizer("ispeech_translation_twostep", ISpeechTranslationTwoStep.class);
        addRecognizer("ispeech_translation", ISpeechTranslation.class);
    }

    /**
     * Marks every worker stopped, stops it and empties workerList; entries in contexts and
     * callbacks are left as they are.
     */
    public void clearAllWorker() {
        synchronized (workerList) {
            AiSpeechLogUtil.e(TAG, "stopAllWorker: 正在识别的worker: " + workerList.size());
            for (TmkWorkerBase worker : workerList) {
                worker.setStopped(true);
                worker.stop();
            }
            workerList.clear();
        }
    }

    /**
     * Stops and drops all workers like clearAllWorker, but without setting the stopped flag.
     */
    public void destroy() {
        synchronized (workerList) {
            for (TmkWorkerBase base : workerList) {
                base.stop();
                base.getName();
            }
            workerList.clear();
        }
    }

    /**
     * Returns true while a worker with workerId is still in workerList.
     */
    public boolean findWorker(long workerId) {
        boolean isFound = false;
        synchronized (workerList) {
            for (TmkWorkerBase worker : workerList) {
                if (worker.getWorkerId() == workerId) {
                    isFound = true;
                    break;
                }
            }
        }
        return isFound;
    }

    /**
     * Removes every entry with this name; nothing happens if none matches.
     */
    public void removeRecognizer(String key) {
        Iterator<RecognizerClass> iterator = mClassList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().name.equals(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes only the first worker with this id. The break is needed because removing inside a
     * for-each over the Vector would make the next iteration throw
     * ConcurrentModificationException.
     */
    public void removeWorker(long worderId) {
        synchronized (workerList) {
            for (TmkWorkerBase worker : workerList) {
                if (worker.getWorkerId() == worderId) {
                    workerList.remove(worker);
                    break;
                }
            }
        }
    }

    /**
     * Affects only later findRecognizer calls; running workers are not stopped.
     */
    public void setOnlyOffline(boolean on) {
        onlyUseOffline = on;
    }

    /**
     * Returns the worker id, which is set to context.workId just before starting, or 0 when no
     * worker qualifies. In that case appListner gets the task at once with an error and isLast
     * set, isFinished stays unset, and nothing is registered.
     */
    public long start(SpeechTranslationTask<Object, String> context, Function<SpeechTranslationTask<Object, String>, Object> appListner) {
        long workId = context.workId;
        String userData = context.userData;
        SpeechRequest<Object> request = context.request;
        String srcCode = request.code;
        String dstCode = request.dstCode;

        // request.module names the preferred engine. userData becomes the worker's userData, which
        // stop(String) matches on.
        TmkWorkerBase base = findRecognizer(request.module, userData, srcCode, dstCode);

        if (base == null) {
            AiSpeechLogUtil.e(TAG, userData + " 错误未找到识别器 " + srcCode);
            context.response.error = new SpeechError(-1, "未找到识别器");
            context.response.isLast = true;
            if (appListner != null) {
                appListner.apply(context);
            }
            return 0;
        }

        // Ties the worker to the task so removeWorker(context.workId) in doCallback finds it.
        base.setWorkerId(workId);
        AiSpeechLogUtil.d(TAG, base.getName() + " " + userData + " 开始识别 " + srcCode + " " + workId);

        // Registered before base.start() so results delivered during start() can find their task,
        // and a finish delivered during start() can remove the worker again.
        contexts.put(base.hashCode(), context);
        callbacks.put(base.hashCode(), appListner);
        synchronized (workerList) {
            // 保留识别对象
            workerList.add(base);
        }

        // 开始识别
        base.start(srcCode, dstCode);

        AiSpeechLogUtil.d(TAG, "通道任务: [" + workId + " " + userData + "]" + base.getName() + " 识别: [" + srcCode + "]");

        return base.getWorkerId();
    }

    public void stopAllWorker() {
        synchronized (workerList) {
            AiSpeechLogUtil.e(TAG, "stopAllWorker: 正在识别的worker: " + workerList.size());
            for (TmkWorkerBase worker : workerList) {
                worker.setStopped(true);
                worker.stop();
            }
            workerList.clear();
        }
    }

    /**
     * Stops every worker with workerId but removes only the last match, after the loop, since
     * removing during the loop would break the iteration.
     */
    public void stopWorker(long workerId) {
        synchronized (workerList) {
            TmkWorkerBase base = null;
            for (TmkWorkerBase worker : workerList) {
                if (worker.getWorkerId() == workerId) {
                    worker.setStopped(true);
                    worker.stop();
                    AiSpeechLogUtil.e(TAG, "SpeechTranslationManager 停止任务 " + worker.getUserData() + " " + worker.getWorkerId());
                    base = worker;
                }
            }
            if (base != null) {
                workerList.remove(base);
            }
        }
    }

    /**
     * Forwards data to the first worker with workerId unless it is stopped; unknown ids are
     * ignored.
     */
    public void writeAudio(long workerId, byte[] data) {
        synchronized (workerList) {
            for (TmkWorkerBase worker : workerList) {
                if (worker.getWorkerId() == workerId) {
                    if (!worker.isStopped()) {
                        worker.writeAudio(data);
                    }
                    break;
                }
            }
        }
    }


    /**
     * Registry entry. name is matched with equals() in lookups, and className must be instantiable
     * through a no-arg constructor and castable to TmkWorkerBase.
     */
    public static class RecognizerClass {
        String name;
        Class<?> className;

        public RecognizerClass(String name, Class<?> className) {
            this.name = name;
            this.className = className;
        }
    }
}
