/*
 * Chooses a translation engine for a SpeechTask, runs it and routes its result back. Engines are
 * registered as name-to-class entries in priority order, and findTranslator instantiates them and
 * returns one that passes the offline-only, custom-module, language and singleton checks, wired to
 * the shared result listener. start records the worker and stores the task and callback under the
 * worker's hashCode before starting it. When the worker reports, the listener fills task.response
 * and passes it to that callback, or to the Listener when none is stored. Running workers can be
 * stopped by session or all together.
 */
package co.rendania.speech;

import android.content.Context;

import co.rendania.speech.translator.ISpeechTranslator;
import co.rendania.speech.translator.TranslatorBase;
import co.rendania.speech.translator.tmk.TmkTranslator;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.Language;
import co.rendania.tmkengine.JsonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

/**
 * 翻译
 */
public class TranslateManager {

    private final static String TAG = "TranslateManager";
    /**
     * Receives a finished task only when start stored no callback for its worker, for example when
     * start was given a null callback.
     */
    public interface Listener {
        void onTranslateResult(SpeechTask task, SpeechError error);
    }

    private Context context = null;
    private Listener listener;
    /**
     * Task and result callback for each started worker, keyed by the worker's hashCode; both are
     * filled in start and removed together in doCallback.
     */
    private HashMap<Integer, SpeechTask> contexts = new HashMap<Integer, SpeechTask>();
    private HashMap<Integer, Function> callbacks = new HashMap<Integer, Function>();
    /**
     * Registered engines in lookup order; findTranslator tries them front to back, so earlier
     * entries win.
     */
    private ArrayList<TranslatorClass> mClassList = new ArrayList<TranslatorClass>();
    /**
     * Workers that were started and not yet finished or stopped; every access in this class holds
     * the lock on this manager.
     */
    private ArrayList<TranslatorBase> workers = new ArrayList<TranslatorBase>();
    /**
     * Per channel key, whether custom modules may be used: in the three-argument findTranslator a
     * missing key or false excludes them, while a null map turns that check off.
     */
    private HashMap<String, Boolean> customTranslatChkeys = new HashMap<String, Boolean>();

    private TranslatorBase.Listener translatorBaseListener = new TranslatorBase.Listener() {
        @Override
        public void onTranslateResult(TranslatorBase worker, String text, JsonResponse.Translate result, String engine, SpeechError error) {
            long session = worker.getSession();
            String key = worker.getKey();
            String name = worker.getName();
            int hashCode = worker.hashCode();

            // The worker leaves workers first, so it no longer counts as a running singleton even
            // when no task is found below.
            removeWorker(worker);
            SpeechTask task = contexts.get(hashCode);
            // No stored task means the worker was not started through start or its entry was
            // already removed by doCallback; the result is then dropped.
            if (task == null) AiSpeechLogUtil.e(TAG, key + "通道任务: [" + session + "]" + name + " 任务为空(onError)");
            if (task == null) return;

            // An error leaves response.data untouched; only a successful result stores the
            // translated text.
            if (error != null) {
                task.response.error = error;
            } else {
                task.response.data = text;
            }

            // Corrected and original text are copied only when both are present, so one is never
            // set without the other.
            if (result!=null && result.getCorrectedText()!=null && result.getOriginalText()!=null) {
                task.response.correctedText = result.getCorrectedText();
                task.response.originalText = result.getOriginalText();
            }
            task.response.engine = engine;
            task.response.isFinished = true;

            // A stored callback takes the result and clears both map entries; the Listener hears
            // only results no callback claimed.
            if (doCallback(hashCode, task)) return;
            if (listener != null) listener.onTranslateResult(task, error);
        }
    };

    /**
     * Created lazily on the first call and reused after that; the private constructor registers
     * the default engines.
     */
    public static TranslateManager shareInstance() {
        if (instance == null) {
            instance = new TranslateManager();
        }
        return instance;
    }

    /**
     * 是否只使用离线引擎
     */
    private boolean onlyUseOffline = false;

    private static TranslateManager instance = null;

    /**
     * A registered engine: findTranslator calls newInstance on className for each candidate, so
     * the class needs an accessible no-argument constructor and must extend TranslatorBase.
     */
    public class TranslatorClass {
        public String name;
        public Class<?> className;

        public TranslatorClass(String name, Class<?> className) {
            this.name = name;
            this.className = className;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnlyOffline(boolean b) {
        onlyUseOffline = b;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Any entry with the same name is removed first, so names stay unique; the new entry goes last
     * and is tried after all others.
     */
    public void addTranslator(String index, Class<?> clazz) {
        removeTranslator(index);
        mClassList.add(new TranslatorClass(index, clazz));
    }

    /**
     * pos indexes the list after the old entry is removed; a pos beyond the list size throws
     * IndexOutOfBoundsException.
     */
    public void addTranslator(int pos, String index, Class<?> clazz) {
        removeTranslator(index);
        mClassList.add(pos, new TranslatorClass(index, clazz));
    }

    public void removeTranslator(String index) {
        // The iterator's remove lets entries be dropped while looping; every entry with that name
        // goes.
        Iterator<TranslatorClass> it = mClassList.iterator();
        while (it.hasNext()) {
            TranslatorClass factory = it.next();
            if (factory.name.equals(index)) {
                it.remove();
            }
        }
    }

    private TranslateManager() {
        addTranslator(ISpeechConstant.TRANSLATOR.TMK_OFFLINE_MT.getName(), TmkTranslator.class);
        addTranslator(ISpeechConstant.TRANSLATOR.ISPEECH.getName(), ISpeechTranslator.class);
    }

    /**
     * Returns a configured, not yet started translator, or null when no entry qualifies or
     * instantiation fails; unlike the four-argument form it does not ask OfflineManager whether
     * the language pair is enabled.
     */
    public TranslatorBase findTranslator(String chkey, String srcCode, String dstCode) {
        AiSpeechLogUtil.d(TAG, "findWorker: [key=" + chkey + "][srcCode=" + srcCode + "][dstCode=" + dstCode + "] onlyUseOffline:" + onlyUseOffline);
        try {
            Iterator<TranslatorClass> it = mClassList.iterator();
            while (it.hasNext()) {
                TranslatorClass factory = it.next();
                // A fresh instance is made per entry just to read its flags and ask isSupport;
                // rejected ones are discarded.
                TranslatorBase cur = (TranslatorBase) factory.className.newInstance();
                if (onlyUseOffline && !cur.isOfflineModule) {
                    AiSpeechLogUtil.e(TAG, cur.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                    continue;
                }
                if (cur.isCustomModule) {
                    if (customTranslatChkeys != null) {
                        Boolean hasKey = customTranslatChkeys.get(chkey);
                        AiSpeechLogUtil.d(TAG, cur.getName() + " 是否开启了自定义翻译: " + hasKey);
                        // A custom module is used only when this channel key was explicitly
                        // enabled.
                        if (hasKey == null) continue;
                        if (!hasKey) continue;
                    }
                }

                boolean isSupport = cur.isSupport(srcCode, dstCode);
                boolean isCanRecognize = isCanTranslate(factory.name);
                AiSpeechLogUtil.d(TAG, "findTranslator: 翻译器[" + cur.getName() + "] 条件 [isSupport=" + isSupport + "][isCanRecognize=" + isCanRecognize + "]");
                if ((isSupport && isCanRecognize)) {
                    cur.setContext(context);
                    cur.setKey(chkey);
                    cur.setListener(translatorBaseListener);
                    return cur;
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
     * With preferModel set, exactly one entry is tried with no fallback: the named entry, or the
     * list's first entry if none has that name. For example, with the defaults and an unknown name
     * only the offline engine is checked. Without preferModel every entry is tried in order and
     * custom modules are always skipped.
     */
    public TranslatorBase findTranslator(String preferModel, String chkey, String srcCode, String dstCode) {
        AiSpeechLogUtil.d(TAG, "findWorker: [key=" + chkey + "][srcCode=" + srcCode + "][dstCode=" + dstCode + "] onlyUseOffline:" + onlyUseOffline);
        try {

            AiSpeechLogUtil.d(TAG, "findTranslator: 是否优先查找模块: " + preferModel);
            TranslatorClass prefer = null;
            if (preferModel!=null) {
                // 查找优先的
                TranslatorClass theFirst = null;
                Iterator<TranslatorClass> it = mClassList.iterator();
                while (it.hasNext()) {
                    TranslatorClass factory = it.next();
                    if (factory.name.equals(preferModel)) {
                        AiSpeechLogUtil.d(TAG, "findTranslator: 找到偏好的模块: " + factory.name);
                        prefer = factory;
                        break;
                    }
                    // theFirst is only set on entries before a match, so it is the list's head
                    // whenever the head is not the preferred entry.
                    if (theFirst==null) theFirst = factory;
                }
                // 以偏好模块
                TranslatorClass header = prefer!=null ? prefer : theFirst;
                if (header == null) return null;
                TranslatorBase cur = (TranslatorBase) header.className.newInstance();
                if (onlyUseOffline && !cur.isOfflineModule) {
                    AiSpeechLogUtil.e(TAG, cur.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                    return null;
                }

                boolean isSupport = cur.isSupport(srcCode, dstCode);
                boolean isCanRecognize = isCanTranslate(header.name);
                boolean isEnable = true;
                // Offline engines also need OfflineManager to report the language pair enabled.
                if (cur.isOfflineModule) {
                    isEnable = OfflineManager.getInstance().isEnable(srcCode, dstCode);
                }
                AiSpeechLogUtil.d(TAG, "findTranslator: 翻译器[" + cur.getName() + "] 条件 [isSupport=" + isSupport + "][isCanRecognize=" + isCanRecognize + "]][isEnalbe=" + isEnable + "]");
                if ((isSupport && isCanRecognize && isEnable)) {
                    cur.setContext(context);
                    cur.setKey(chkey);
                    cur.setListener(translatorBaseListener);
                    return cur;
                }
            } else {
                Iterator<TranslatorClass> it = mClassList.iterator();
                while (it.hasNext()) {
                    TranslatorClass factory = it.next();
                    TranslatorBase cur = (TranslatorBase) factory.className.newInstance();
                    if (onlyUseOffline && !cur.isOfflineModule) {
                        AiSpeechLogUtil.e(TAG, cur.getName() + " 是在线模块, 网络未开启, 当前只能用离线模块");
                        continue;
                    }
                    if (cur.isCustomModule) continue;

                    boolean isSupport = cur.isSupport(srcCode, dstCode);
                    boolean isCanRecognize = isCanTranslate(factory.name);
                    boolean isEnable = true;
                    if (cur.isOfflineModule) {
                        isEnable = OfflineManager.getInstance().isEnable(srcCode, dstCode);
                    }
                    AiSpeechLogUtil.d(TAG, "findTranslator: 翻译器[" + cur.getName() + "] 条件 [isSupport=" + isSupport + "][isCanTranslate=" + isCanRecognize + "]][isEnalbe=" +isEnable + "]");
                    if ((isSupport && isCanRecognize && isEnable)) {
                        cur.setContext(context);
                        cur.setKey(chkey);
                        cur.setListener(translatorBaseListener);
                        return cur;
                    }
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
     * Returns the task's session once a translator has started, or 0 when none was found; the
     * result arrives later through translatorBaseListener.
     */
    public long start(SpeechTask<String, String> task, Function<SpeechTask<String, String>, Object> onTranslateResult) {
        String chkey = task.chkey;
        long session = task.session;
        SpeechRequest<String> request = task.request;
        String srcCode = request.code;
        String dstCode = request.dstCode;
        String text = request.data;
        String preferModule = request.module;
        Map<String, Object> options = request.opts;
        TranslatorBase translator = findTranslator(preferModule, chkey, srcCode, dstCode);
        if (translator==null) return 0;

        synchronized(TranslateManager.this) {
            workers.add(translator);
        }
        translator.setSession(session);

        // 添加上下文及结果回调
        contexts.put(translator.hashCode(), task);
        callbacks.put(translator.hashCode(), onTranslateResult);
        {
            StringBuilder builder = new StringBuilder();
            builder.append(chkey);
            builder.append("通道任务: [").append(session).append("]");
            builder.append(translator.getName());
            builder.append(" 将翻译[").append(srcCode);
            builder.append("<->").append(dstCode);
            builder.append("]: ").append(text);
            AiSpeechLogUtil.d(TAG, builder.toString());
        }
        translator.start(new Language(srcCode, srcCode), new Language(dstCode, dstCode), text, options);

        return session;
    }


    /**
     * Stops every worker with this session, collecting them first and removing them after the
     * loop, since removing inside the for-each would throw ConcurrentModificationException.
     */
    public void stopWorker(long session) {
        synchronized(TranslateManager.this) {
            ArrayList<TranslatorBase> stopped = new ArrayList<TranslatorBase>();
            for (TranslatorBase w : workers) {
                if (w.getSession() == session) {
                	w.stop();
                    stopped.add(w);
                    AiSpeechLogUtil.e(TAG, "TranslateManager 停止任务 " + w.getKey() + " " + w.getSession());
                }
            }
            workers.removeAll(stopped);
        }
    }
    
    public void stopAllWorker() {
        synchronized(TranslateManager.this) {
            for (TranslatorBase w : workers) {
                w.stop();
            }
            workers.clear();
        }
    }

    /**
     * Returns false when no callback is stored for the hashCode, leaving both entries in place;
     * otherwise applies the callback before removing both entries.
     */
    private boolean doCallback(int hascode, SpeechTask task) {
        Function callback = callbacks.get(hascode);
        if (callback == null) return false;
        callback.apply(task);
        callbacks.remove(hascode);
        contexts.remove(hascode);
        return true;
    }

    /**
     * Keeps a singleton engine to one running instance: false when a running worker's getName
     * equals the registered name and that worker reports isSingleton; true otherwise, including
     * when no workers run.
     */
    private boolean isCanTranslate(String name) {
        synchronized(TranslateManager.this) {
            for (TranslatorBase worker : workers) {
                if (worker.getName().equals(name) && worker.isSingleton()) {
                    AiSpeechLogUtil.e(TAG, name + " isCanTranslate: " + false);
                    return false;
                }
            }
        }
        return true;
    };

    private void removeWorker(long session) {
        synchronized(TranslateManager.this) {
            for (TranslatorBase w : workers) {
                if (w.getSession() == session) {
                    // break is required, since continuing the for-each after remove would throw
                    // ConcurrentModificationException; only the first match is removed.
                    workers.remove(w);
                    break;
                }
            }
        }
    }

    private void removeWorker(TranslatorBase worker) {
        synchronized(TranslateManager.this) {
            workers.remove(worker);
        }
    }

    /**
     * A null chkey drops the whole map, and once it is null any later call here leaves it null;
     * otherwise the key is marked false.
     */
    public void disableCustomTranslate(String chkey) {
        if (chkey == null || customTranslatChkeys == null) {
            customTranslatChkeys = null;
        } else {
            customTranslatChkeys.put(chkey, false);
        }
    }

    public void enableCustomTranslate(String chkey) {
        // Recreates the map when a disable call had set it to null, so enabling brings back
        // per-key filtering.
        if (customTranslatChkeys == null) {
            customTranslatChkeys = new HashMap<String, Boolean>();
        }
        customTranslatChkeys.put(chkey, true);
    }

}
