/*
 * Runs offline translation between fixed language pairs through the Translator native library,
 * with one Param and model per direction. initOffline must run before translate or tryAuth, since
 * it registers the pair codes and sets the context and auth directory they use. translate does not
 * work on the caller's thread; it queues a block that the worker thread started by the constructor
 * takes and runs in order, and the listener is called from that thread. Model loading and
 * translation lock on the shared instance, and Param's static list caps loaded models at two by
 * unloading the oldest.
 */
package co.rendania.speech.translator;

import android.content.Context;
import android.text.TextUtils;

import co.rendania.speech.utils.AiSpeechLogUtil;

import com.selvitia.translator.Translator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class NiuOfflineUtil {

    private Context mContext;
    private final String TAG = "NiuOfflineUtil";
    /**
     * Keys are pair codes made of the source prefix followed by the target prefix, such as "enja",
     * with one Param for each direction.
     */
    private final Map<String, Param> supports = new HashMap<>();
    /**
     * Besides being the singleton, this object is the lock taken in translate and tryAuth, so
     * getInstance must have created it before those run.
     */
    public static NiuOfflineUtil shareInstance;
    /**
     * Set by initOffline to the app files dir plus "/selvitia_auth"; translate passes it to
     * loadResource, while tryAuth passes null.
     */
    private String niuAuthDirPath = null;


    /**
     * The queue is unbounded, so put does not wait for space, and blocks run first in, first out
     * on taskloop.
     */
    public LinkedBlockingQueue<CodeBlock> blocks = new LinkedBlockingQueue<>();
    private Thread taskloop;

    public static interface TranslateListener {
        /**
         * On success errorMgs is null; on failure translatedText is null.
         */
        void onResult(boolean isSuccess, String errorMgs, String translatedText);
    }

    public interface CodeBlock {
        void invoke();
    }

    /**
     * The method lock only guards enqueuing, because the work runs later on taskloop. For example,
     * "en-US" and "ja-JP" become "en" and "ja", which gives the key "enja".
     */
    public synchronized void translate(String sourceTag, String targetTag, String text, TranslateListener listener) {
        try {
            blocks.put(() -> {
                String sourceCode = sourceTag.split("-")[0].toLowerCase();
                String targetCode = targetTag.split("-")[0].toLowerCase();
                AiSpeechLogUtil.d(TAG, "小牛翻译原文：" + text + " from：" + sourceCode + "  to：" + targetCode);
                // Empty text is reported as a failure before any model is touched.
                if (text.isEmpty()) {
                    listener.onResult(false, "原始文本为空", null);
                    return;
                }
                synchronized (shareInstance) {
                    Param param = supports.get(sourceCode + targetCode);
                    String workDir = param.getWorkDir();
                    // addSupport strips "selvitia" from the dir, so it is appended again here.
                    // workDir must end with a separator, so "/sdcard/" checks "/sdcard/selvitia".
                    if (!(new File(workDir + "selvitia").exists())) {
                        String errmsg = "小牛离线翻译 初始化异常[" + param.code + "] 不存在目录: " + workDir + "selvitia";
                        AiSpeechLogUtil.e(TAG, errmsg);
                        listener.onResult(false, errmsg, null);
                        return;
                    }

                    // Only the first call for a pair loads the model; later calls return true at
                    // once because isLoad is already set.
                    if (!param.loadResource(mContext, niuAuthDirPath)) {
                        String errmsg = "小牛离线翻译[" + param.code + "] 初始化异常： 1.该设备未授权 2.没有对应的语言模型 3.设备无网络 4.未在小牛控制后台创建对应的项目 5.已经有另一个相同语言的项目在控制台了 6.激活的设备数达到了后台最大";
                        listener.onResult(false, errmsg, null);
                        return;
                    }

                    AiSpeechLogUtil.d(TAG, "小牛离线翻译[" + param.code + "] 初始化(鉴权)成功");
                    Translator translator = param.translator;
                    String translatedText = "";
                    long handle = translator.modelHandle;
                    // A zero handle skips Translate, and the listener still gets success with an
                    // empty string.
                    if (handle != 0L) {
                        translatedText = Translator.Translate(handle, text);
                    }
                    AiSpeechLogUtil.d(TAG, "小牛离线翻译结果：" + translatedText);
                    listener.onResult(true, null, translatedText);
                }
            });
        } catch (InterruptedException e) {
            // If put is interrupted, the block is never queued and the listener is never called.
            e.printStackTrace();
        }
    }

    /**
     * Loads both directions synchronously and returns true only when both load. For example,
     * "zh-CN" and "ko-KR" need both "zhko" and "kozh".
     */
    public boolean tryAuth(String sourceTag, String targetTag) {
        String sourceCode = sourceTag.split("-")[0].toLowerCase();
        String targetCode = targetTag.split("-")[0].toLowerCase();

        Param param = supports.get(sourceCode + targetCode);
        Param param2 = supports.get(targetCode + sourceCode);
        // Both directions must be registered; otherwise it returns false without loading anything.
        if (param == null || param2 == null) {
            AiSpeechLogUtil.d(TAG, "小牛翻译不支持此语言对，from：" +  sourceCode + "  to：" + targetCode);
            return false;
        }
        // Only the forward direction's directory is checked before loading both.
        String workDir = param.getWorkDir();
        if (!(new File(workDir + "selvitia").exists())) {
            String errmsg = "小牛翻译 初始化，" + " from：" +  sourceCode + "  to：" + targetCode + " 不存在目录: " + workDir + "selvitia";
            AiSpeechLogUtil.e(TAG, errmsg);
            return false;
        }
        // Exceptions thrown while loading, such as storage permission errors, are logged and lead
        // to the final return false.
        try{
            synchronized (shareInstance) {
                boolean auth1 = param.loadResource(mContext, null);
                boolean auth2 = param2.loadResource(mContext, null);
                if (auth1 && auth2) {
                    AiSpeechLogUtil.d(TAG, "小牛翻译[" + param.code + "] 初始化(鉴权)成功");
                    return true;
                } else {
                    String errmsg = "小牛翻译[" + param.code + "] 初始化失败： 1.该设备未授权 2.没有对应的语言模型 3.设备无网络 4.未在小牛控制后台创建对应的项目 5.已经有另一个相同语言的项目在控制台了 6.激活的设备数达到了后台最大";
                    AiSpeechLogUtil.e(TAG, errmsg);
                    return false;
                }
            }



        }catch (Exception e){
            //android 10 需要在androidmanifest 的<application> 里面添加  android:requestLegacyExternalStorage="true"
            String errmsg = "小牛翻译[" + param.code + "] 初始化失败：可能是权限问题, android 10 需要在AndroidManifest.xml 中 <application> 添加 android:requestLegacyExternalStorage=\"true\"";
            AiSpeechLogUtil.e(TAG, errmsg);
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Each new instance starts its own worker thread, which loops forever taking queued blocks.
     */
    public NiuOfflineUtil() {
        if (taskloop == null) {
            taskloop = new Thread (new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            // take waits until a block arrives, and a RuntimeException from a
                            // block is caught so the loop keeps serving later blocks.
                            CodeBlock block = blocks.take();
                            block.invoke();
                        } catch (InterruptedException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            taskloop.start();
        }
    }


    /**
     * A per-code entry in workDirMap overrides the default dir. Every "selvitia" in the path is
     * removed, so "/sdcard/selvitia" becomes "/sdcard/". A repeated code replaces the earlier
     * Param.
     */
    private void addSupport(String code, String defaultWorkDir, Map<String, String> workDirMap) {
        String workDir = defaultWorkDir;
        if (workDirMap != null && workDirMap.containsKey(code)) {
            workDir = workDirMap.get(code);
        }

        // If defaultWorkDir is null and the map has no entry for the code, workDir is null here
        // and contains throws.
        if (workDir.contains("selvitia")) {
            workDir = workDir.replace("selvitia", "");
        }

        supports.put(code,
                new Param(code, workDir));
    }
    /**
     * The first call creates the instance, and with it the worker thread.
     */
    public static NiuOfflineUtil getInstance() {
        if (shareInstance == null) {
            shareInstance = new NiuOfflineUtil();
        }
        return shareInstance;
    }


    /**
     * Registers fourteen codes, which are seven language pairs in both directions. Calling it
     * again replaces every Param with a new, unloaded one.
     */
    public void initOffline(Context context, String defaultWorkDir, Map<String, String> workDir) {
        addSupport("zhko", defaultWorkDir, workDir);
        addSupport("kozh", defaultWorkDir, workDir);
        addSupport("enja", defaultWorkDir, workDir);
        addSupport("jaen", defaultWorkDir, workDir);
        addSupport("enko", defaultWorkDir, workDir);
        addSupport("koen", defaultWorkDir, workDir);
        addSupport("enfr", defaultWorkDir, workDir);
        addSupport("fren", defaultWorkDir, workDir);
        addSupport("enes", defaultWorkDir, workDir);
        addSupport("esen", defaultWorkDir, workDir);
        addSupport("enru", defaultWorkDir, workDir);
        addSupport("ruen", defaultWorkDir, workDir);
        addSupport("ende", defaultWorkDir, workDir);
        addSupport("deen", defaultWorkDir, workDir);

        this.mContext = context;
        // mkdir creates only the last path level, which is enough because the files dir already
        // exists.
        this.niuAuthDirPath = mContext.getFilesDir().getAbsolutePath() + "/selvitia_auth";
        File niuAuthDir = new File(niuAuthDirPath);
        if (!niuAuthDir.exists()) {
            niuAuthDir.mkdir();
        }
    }



    /**
     * Unlike translate and tryAuth, this method does not lowercase the prefixes, so a key matches
     * only lowercase tags: "en-US" and "ja" give "enja", but "EN-US" does not.
     */
    public boolean isSupport(String sourceTag, String targetTag) {
        if (TextUtils.isEmpty(sourceTag) || TextUtils.isEmpty(targetTag)) {
            return false;
        }
        String sourceCode = sourceTag.split("-")[0];
        String targetCode = targetTag.split("-")[0];
        return supports.containsKey(sourceCode + targetCode);
    }


    public static class Param {
        private final String code;
        private final String workDir;
        /**
         * setLoad sets this to true after a successful load, and nothing in this class sets it
         * back to false.
         */
        private boolean authed = false;
        private final Translator translator;
        private boolean isLoad = false;

        public Param(String code, String workDir) {
            this.code = code;
            this.workDir = workDir;
            this.translator = new Translator();
        }

        /**
         * Builds the pair string in the same "src ||| tgt" form that loadResource uses, and
         * returns "translator is null" when no translator is given.
         */
        public String getAuthExtraInformation(Context context, Translator translator, String source, String target, String authDir) {
            return translator != null ? Translator.OnlyAuthsforSkh(context, source + " ||| " + target, source, target, authDir) : "translator is null";
        }

        public String getAuthInformation(Context context) {

            String auth = Translator.GetAuthInformation(context);
            // Newlines become spaces so the log entry stays on one line, and a null result becomes
            // "".
            return auth != null ? auth.replace("\n", " ") : "";
        }

        /**
         * The method locks only this Param, while loadedList is static and shared, so callers hold
         * the shareInstance lock around it, as translate and tryAuth do.
         */
        public synchronized boolean loadResource(Context context, String authDir) {
            if (isLoad) {
                return true;
            }
            // keep at most two models loaded; drop the oldest one first
            if (loadedList.size() >= 2) {
                // For example, with "enja" and "jaen" loaded, loading "enko" unloads "enja" first.
                // That eviction happens even if the load below then fails.
                Param p = loadedList.get(0);
                p.unloadResource();
            }

            // Code "enja" gives the pair "en ||| ja", source "en" and target "ja". Only the flag
            // "000" leads to LoadModel; any other flag leaves the model unloaded and the method
            // returns false.
            String flag = Translator.CheckLoad(context, code.substring(0, 2) + " ||| " +code.substring(2, 4), code.substring(0, 2), code.substring(2, 4), workDir);
            if (flag.equals("000")) {
                translator.modelHandle = Translator.LoadModel(context, code.substring(0, 2) + " ||| " +code.substring(2, 4), code.substring(0, 2), code.substring(2, 4), workDir);
                // A nonzero handle counts as loaded, and only then is this Param added to the end
                // of the list, making it the newest.
                boolean isLoad = translator.modelHandle != 0;
                if (isLoad) {
                    loadedList.add(this);
                }
                setLoad(isLoad);
            }

            // 打印,便于检验
            AiSpeechLogUtil.d("NiuOfflineUtil", "getAuthInformation: " + getAuthInformation(context) + " checkLoad: " + flag);
            return isLoad();
        }

        /**
         * A zero handle skips the native unload, and the load state is cleared either way. The 300
         * ms sleep blocks the caller while it holds this Param's lock and the caller's
         * shareInstance lock.
         */
        public synchronized void unloadResource() {
            if (translator.modelHandle != 0) {
                Translator.UnLoadModel(translator.modelHandle);
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            setLoad(false);
            loadedList.remove(this);
        }

        @Override
        public String toString() {
            return "Param{" +
                    "code='" + code + '\'' +
                    ", workDir='" + workDir + '\'' +
                    ", authed=" + authed +
                    ", translator=" + translator +
                    ", isLoad=" + isLoad +
                    '}';
        }

        public String getCode() {
            return code;
        }

        public String getWorkDir() {
            return workDir;
        }

        public boolean isAuthed() {
            return authed;
        }

        public boolean isLoad() {
            return isLoad;
        }

        public void setAuthed(boolean authed) {
            this.authed = authed;
        }

        /**
         * Setting true also marks the Param as authed, while setting false leaves authed
         * unchanged.
         */
        public void setLoad(boolean load) {
            isLoad = load;
            if (isLoad) {
                this.authed = true;
            }
        }

        /**
         * Holds the loaded Params shared by all directions, oldest first, and loadResource and
         * unloadResource change it under the callers' shareInstance lock.
         */
        public static final List<Param> loadedList = new ArrayList<>();
    }

}
