/*
 * Wraps an offline speech recognizer as a singleton and runs each task's start, audio-write and
 * stop requests in order on one worker thread. start, writeAudio and stop each add a CodeBlock to
 * a per-task queue kept in pandingBlocks. The worker takes those queues from taskGroups one at a
 * time and runs their blocks until it reaches the block marked isLast, which stop adds. The blocks
 * share the engine state (lastEsrParam, ready, the first/final flags and the accumulated
 * resultText), which tryAuth also reads and changes. Text is polled every pollResultPeriod writes
 * and again at stop, then handed to the listener on a separate single-thread executor; initOffline
 * must run first so that supports and the recognizer exist.
 */
package co.rendania.speech.recognizer;

import android.content.Context;

import co.rendania.speech.translator.IflytekOfflineTranslator;
import co.rendania.speech.translator.NiuOfflineTranslator;
import co.rendania.speech.translator.TranslatorBase;
import co.rendania.speech.utils.AiSpeechLogUtil;

import com.iflytek.voice.Constant;
import com.iflytek.voice.VoiceEdgRecognizer;
import com.iflytek.voice.VoiceUtility;
import com.iflytek.voice.common.EsrSessionInfo;
import com.iflytek.voice.common.VoiceError;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class IflytekOfflineUtil {
    //region 数据结构
    private static final String TAG = "IflytekOfflineRecognizer";
    /**
     * Set by getInstance on its first call; the constructor is public, and each instance made with
     * it starts its own worker thread.
     */
    private static IflytekOfflineUtil instance;
    /**
     * Static, so initOffline creates the SDK utility and recognizer at most once per process, even
     * across instances.
     */
    static private boolean isLoad = false;
    /**
     * Maps a language prefix such as "zh" or "fr" to its engine settings; start, isSupport and
     * tryAuth look up the part of a code before the first '-'.
     */
    private final Map<String, AsrParam> supports = new HashMap<>();
    /**
     * Settings whose resources are currently loaded in the engine; initEdgSdk compares its resName
     * to decide whether to reload, and write, stopAsrInstance and parseResult treat it as the
     * current language.
     */
    private AsrParam lastEsrParam = null;
    private VoiceEdgRecognizer mEdgIat = null;
    private EsrSessionInfo edgInfo = new EsrSessionInfo();
    private String resultText;//部分识别文本
    /**
     * Becomes true only at the end of startAsrInstance, so if start setup throws, later writes for
     * that task are dropped.
     */
    private boolean ready = false;
    /**
     * True until the first write of an instance, which is sent with ESR_AUDIO_BEGIN.
     */
    private boolean isFirstData = true;
    /**
     * Set by stopAsrInstance and cleared by startAsrInstance, so a repeated stop on the same
     * instance returns early.
     */
    private boolean isFinalData = false;
    /**
     * With 50, write polls for partial text after its 50th, 100th, ... call that reaches the
     * engine; writedCount is reset for each instance.
     */
    private int pollResultPeriod = 50;
    private int writedCount = 0;
    private boolean isDebug = false;
    private IflyOfflineListener listener;
    private String srcCode;
    private final Semaphore semaphore = new Semaphore(1);
    /**
     * FIFO queue of per-task block queues; each task's queue is added once, by start, and consumed
     * whole by the worker before it moves on.
     */
    public LinkedBlockingQueue<LinkedBlockingQueue<CodeBlock>> taskGroups = new LinkedBlockingQueue<>();
    /**
     * Queues of tasks that have started but not stopped, keyed by taskId; stop removes the entry,
     * so later writeAudio calls for that id are ignored.
     */
    private final LinkedHashMap<Long, LinkedBlockingQueue<CodeBlock>> pandingBlocks = new LinkedHashMap<Long, LinkedBlockingQueue<CodeBlock>>();
    private final ExecutorService resultExecutor = Executors.newSingleThreadExecutor();
    private Thread taskloop;

    /**
     * Per-language engine settings: value is passed as lan_type, resName names the resource folder
     * under workDir/asr/, and authed records a successful startInst or tryAuth.
     */
    static public class AsrParam {
        private String code;
        private Type type;
        private String value;
        private String resName;
        private String workDir;
        private boolean authed;

        public AsrParam(String code, Type type, String value, String resName, String workDir) {
            this.code = code;
            this.type = type;
            this.value = value;
            this.resName = resName;
            this.workDir = workDir;
        }

        public String getCode() {
            return code;
        }

        public String getResName() {
            return resName;
        }

        /**
         * edge results are decoded as gb2312 and get no result separator; esr results are decoded
         * as UTF-8 with a space separator.
         */
        public static enum Type {
            edge,
            esr
        }

        public Type getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "AsrParam{" +
                    "code='" + code + '\'' +
                    ", type=" + type +
                    ", value='" + value + '\'' +
                    ", resName='" + resName + '\'' +
                    ", workDir='" + workDir + '\'' +
                    '}';
        }

        public String getWorkDir() {
            return workDir;
        }
    }

    private boolean isEdgeLanguage(AsrParam param) {
        return param.getType() == AsrParam.Type.edge;
    }


    /**
     * getEdgResult maps the engine's rsltStatus 0, 1 and 2 onto these values, in that order.
     */
    static public enum ResultStatus {
        noResult,
        hasResult,
        resultOver
    }

    public interface IflyOfflineListener {
        /**
         * @param fromLangCode 语种
         * @param isLast 当次识别是否完成
         * @param text 识别文本
         */
        void onRecognizeResult(String fromLangCode, boolean isLast, String text);
    }

    /**
     * One unit of work for the worker thread; a block with isLast true ends its task's queue, and
     * the worker then takes the next task.
     */
    public static class CodeBlock {
        public boolean isLast;
        public Runnable block;
        public String desc;
        public IflyOfflineListener listener;

        public CodeBlock(boolean isLast, String desc, Runnable block) {
            this.isLast = isLast;
            this.block = block;
            this.desc = desc;
            this.listener = listener;
        }

        public CodeBlock(boolean isLast, String desc, Runnable block, IflyOfflineListener listener) {
            this.isLast = isLast;
            this.block = block;
            this.desc = desc;
            this.listener = listener;
        }

    }
    //endregion

    public static IflytekOfflineUtil getInstance() {
        if (instance == null) {
            instance = new IflytekOfflineUtil();
        }
        return instance;
    }

    //region 引擎私有方法

    private static class DefaultConstant {
        /**
         * Pieces of the resource paths; for example workDir "/data" and resName "cnen" give
         * "/data/asr/cnen/MLP.bin".
         */
        public static final String BasePath = "/asr/";
        public static final String MLP = "/MLP.bin";
        public static final String WORDS = "/Words.bin";
        public static final String VAD = "/VAD.bin";
    }

    /**
     * Makes the engine hold param's resources. If the last param had the same resName (zh and en
     * both use "cnen"), the loaded engine is kept; otherwise the old engine is destroyed, paths
     * are set, and a new engine is created and loaded. Missing auth is only logged, and
     * lastEsrParam is updated in every case.
     */
    private void initEdgSdk(AsrParam param) {
        if (!param.authed) {
            AiSpeechLogUtil.e(TAG, "讯飞离线识别未鉴权(警告): " + param.code);
        }
        AiSpeechLogUtil.e(TAG, "initEdgSdk: lastEsrParam: " + (lastEsrParam == null ? null : lastEsrParam.getCode()) + " param: " + param.getCode());
        if (lastEsrParam != null && lastEsrParam.getResName().equals(param.getResName())) {
            AiSpeechLogUtil.e(TAG, "initEdgSdk 刚刚使用不需要再初始化");
        } else {
            AiSpeechLogUtil.e(TAG, "initEdgSdk: lastEsrParam: " + (lastEsrParam == null ? null : lastEsrParam.getCode()) + " param: " + param.getCode());
            // Nothing has been loaded before the first use, so there is no engine to destroy.
            if (lastEsrParam != null) {
                try {
                    // Uses the same monitor as the synchronized start, stop and writeAudio, so
                    // those calls wait while the engine is destroyed.
                    synchronized (this) {
                        long lastTime = new Date().getTime();
                        AiSpeechLogUtil.e(TAG, "initEdgSdk: start destroyEngine");
                        mEdgIat.destroyEngine();
                        long endTime = new Date().getTime();
                        AiSpeechLogUtil.e(TAG, "initEdgSdk: end destroyEngine cost: " + (endTime - lastTime));
                    }
                } catch (Exception e) {
                    AiSpeechLogUtil.e(TAG, e.getLocalizedMessage());
                }
            }
            setProParams(param);
            mEdgIat.createEngine();
            long startTime = new Date().getTime();
            AiSpeechLogUtil.e(TAG, "initEdgSdk: start loadResource " + param.getResName());
            int ret = mEdgIat.loadResource();
            AiSpeechLogUtil.e(TAG, "initEdgSdk: " + ret + ", end loadResource cost: " + (new Date().getTime() - startTime));
        }
        lastEsrParam = param;
    }

    /**
     * Passes the language and the three resource file paths to the engine before createEngine; for
     * workDir "/data" and resName "fr", pWorkDir becomes "/data/asr/fr".
     */
    private void setProParams(AsrParam param) {
        if (param == null) {
            AiSpeechLogUtil.e(TAG, "setProParams: error param is null isDebug:" + isDebug);
            // Only debug builds throw here, with a message naming the empty parameter.
            if (isDebug) {
                throw new NullPointerException("!!! 参数 param 为空");
            }
        }
        String mlp = param.getWorkDir() + DefaultConstant.BasePath + param.getResName() + DefaultConstant.MLP;
        String word = param.getWorkDir() + DefaultConstant.BasePath + param.getResName() + DefaultConstant.WORDS;
        String vad = param.getWorkDir() + DefaultConstant.BasePath + param.getResName() + DefaultConstant.VAD;
        // pWorkDir is the directory part of the VAD path, i.e. workDir/asr/resName.
        int i = vad.lastIndexOf("/");
        String pWorkDir = vad.substring(0, i);
        AiSpeechLogUtil.e(TAG, "setProParams: " + pWorkDir);
        AiSpeechLogUtil.e(TAG, "vad: " + vad);
        AiSpeechLogUtil.e(TAG, "word: " + word);
        AiSpeechLogUtil.e(TAG, "mlp: " + mlp);

        // A missing MLP file is only logged; the paths are still set.
        if (!new File(mlp).exists()) {
            AiSpeechLogUtil.e(TAG, "setProParams: 不存在资源: " + mlp);
        }

        mEdgIat.setEdgeProParameter("params", null);
        mEdgIat.setEdgeProParameter("lan_type", param.getValue());//zh = "0", en = "1"

        mEdgIat.setEdgeProParameter("pWorkDir", pWorkDir);
        mEdgIat.setEdgeProParameter("vad_res_path", vad);
        mEdgIat.setEdgeProParameter("word_res_path", word);
        mEdgIat.setEdgeProParameter("yn_res_path", mlp);
    }


    /**
     * Starts one recognition instance: it resets the per-instance counters and flags, makes sure
     * the right resources are loaded, applies the session parameters and calls startInst. ready is
     * set whatever startInst returns, while authed is set only when it returns 0.
     */
    private void startAsrInstance(AsrParam param) {
        writedCount = 0;
        AsrParam curParam = param;
        if (curParam == null) {
            AiSpeechLogUtil.e(TAG, "startAsrInstance: 错误当前 curParam 为空");
            return;
        }
        isFirstData = true;
        isFinalData = false;
        // Cleared before setup so that, if initEdgSdk or setParams throws, write keeps rejecting
        // audio for this instance.
        ready = false;
        initEdgSdk(curParam);
        setParams(curParam);
        int startInstCode = mEdgIat.startInst();
        AiSpeechLogUtil.d(TAG, "startAsrInstance: code:" + curParam.getCode() + " ret:" + startInstCode);
        if (startInstCode == 0) {
            curParam.authed = true;
        }

        ready = true;
    }

    /**
     * Session parameters applied before every startInst: VAD and post-processing on, plus a space
     * separator for esr languages.
     */
    private void setParams(AsrParam param) {
        mEdgIat.setEdgeParameter("params", null);
        mEdgIat.setEdgeParameter("lan_type", param.getValue());
        mEdgIat.setEdgeParameter("wesr_param_bVadLinkOn", "0");
        mEdgIat.setEdgeParameter("wesr_param_bVadOn", "1");
        mEdgIat.setEdgeParameter("wesr_param_bPostProcOn", "1");

        if (!isEdgeLanguage(param)) {
            mEdgIat.setEdgeParameter("wesr_param_result_separator", " ");
        }
        mEdgIat.setEdgeParameter("wvad_param_vad_responsetimeout", "150000");
        mEdgIat.setEdgeParameter("wvad_param_vad_speechend", "120000");
    }

    /**
     * Ends the current instance: it writes an empty ESR_AUDIO_END chunk, waits 50 ms, polls the
     * final text (which always sends a callback with isLast true) and then calls stopInst if the
     * engine still reports listening.
     */
    private void stopAsrInstance() {
        AiSpeechLogUtil.e(TAG, "stopAsrInstance: code:" + (lastEsrParam != null ? lastEsrParam.getCode() : null));
        if (lastEsrParam == null) {
            AiSpeechLogUtil.e(TAG, "stopAsrInstance: 错误当前 curParam 为空");
            return;
        }
        if (isFinalData) {
            AiSpeechLogUtil.e(TAG, "stopAsrInstance: 还没开始 asr 的实例");
            return;
        }
        // isFirstData is cleared as well, so any write that still runs after this one would not be
        // labelled ESR_AUDIO_BEGIN.
        isFirstData = false;
        isFinalData = true;
        //结束信号
        byte[] data = new byte[0];
        Constant.AudioStatus curStatus = Constant.AudioStatus.ESR_AUDIO_END;
        int ret = mEdgIat.writeAudio(data, 0, curStatus);
        AiSpeechLogUtil.e(TAG, "mEdgIat writeAudio: " + ret + " status:" + curStatus);
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // With true, the listener gets a final callback even when there is no new text, and
        // resultText is cleared for the next instance.
        pollOfflineResult(true);
        AiSpeechLogUtil.e(TAG, "stopAsrInstance: mEdgIat: " + (mEdgIat.isListening() ? "isListening" : "not isListening"));
        if (mEdgIat == null || !mEdgIat.isListening()) {
            return;
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mEdgIat.stopInst();
        AiSpeechLogUtil.e(TAG, "--------mEdgIat stopInst---------");
    }

    /**
     * Sends one chunk to the engine and returns false when there is no current language, the
     * instance is not ready or the data is null. The first chunk goes as BEGIN and later ones as
     * CONTINUE, or as END once stop has set isFinalData.
     */
    private boolean write(byte[] audioData) {
        AsrParam curParam = lastEsrParam;
        if (curParam == null) {
            AiSpeechLogUtil.e(TAG, "writeAudio: 错误当前 curParam 为空");
            return false;
        }
        if (!ready) {
            AiSpeechLogUtil.d(TAG, "writeAudio: " + curParam.getCode() + " ready:" + ready);
            return false;
        }
        Constant.AudioStatus curStatus = Constant.AudioStatus.ESR_AUDIO_BEGIN;
        //第一个音频数据
        if (isFirstData) {
            isFirstData = false;
        } else {
            curStatus = Constant.AudioStatus.ESR_AUDIO_CONTINUE;
        }
        if (isFinalData) {
            curStatus = Constant.AudioStatus.ESR_AUDIO_END;
        }
        if (mEdgIat == null || audioData == null || !ready) {
            return false;
        }
        writedCount++;
        int ret = mEdgIat.writeAudio(audioData, audioData.length, curStatus);
        if (ret != 0) {
            AiSpeechLogUtil.e(TAG, "mEdgIat writeAudio: " + ret + " length:" + audioData.length + " status:" + curStatus);
        }
        if (writedCount % pollResultPeriod == 0) {
            pollOfflineResult(false);
        }
        return true;
    }

    /**
     * Chooses a translator by substring tests on the language pair: "en-ja" gives
     * NiuOfflineTranslator, as does any pair containing both zh and ko, while "zh-ja" or "zh-en"
     * falls through to IflytekOfflineTranslator.
     */
    public TranslatorBase findOfflineTranslator(String lans) {
        AiSpeechLogUtil.e(TAG, "寻找翻译引擎，语言对：" + lans);
        TranslatorBase replaceTranslator;
        if (lans.contains("en") &&
                (lans.contains("ja") ||
                        lans.contains("fr") ||
                        lans.contains("es") ||
                        lans.contains("ru") ||
                        lans.contains("ko") ||
                        lans.contains("de"))) {
            replaceTranslator = new NiuOfflineTranslator();
        } else if (lans.contains("zh") && lans.contains("ko")) {
            replaceTranslator = new NiuOfflineTranslator();
        } else {//默认离线翻译
            replaceTranslator = new IflytekOfflineTranslator();
        }
        AiSpeechLogUtil.e(TAG, "找到了翻译引擎：" + replaceTranslator.getName());
        return replaceTranslator;
    }


    public IflytekOfflineUtil() {
        if (taskloop == null) {
            // Worker loop: it takes the next task queue and runs its blocks until one has isLast
            // set. A RuntimeException from a block is printed and the loop goes on; an interrupt
            // drops the current queue and waits for the next one.
            taskloop = new Thread(() -> {
                while (true) {
                    try {
                        LinkedBlockingQueue<CodeBlock> my = taskGroups.take();
                        // The worker stays on this queue until stop's isLast block arrives, so a
                        // task that is never stopped holds back every task started after it.
                        while (true) {
                            CodeBlock c = my.take();
                            try {
                                c.block.run();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            if (c.isLast) break;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            taskloop.setName("Tmk-" + TAG);
            taskloop.start();
        }
    }

    /**
     * Registers one language; a map entry for the code replaces rootDir, e.g. map {"fr":
     * "/sdcard/x"} gives fr the work dir "/sdcard/x".
     */
    private void addSupport(String code, AsrParam.Type type, String value, String resName, String rootDir, Map<String, String> map) {
        String workDir = rootDir;
        if (map != null && map.containsKey(code)) {
            workDir = map.get(code);
        }
        supports.put(code, new AsrParam(code, type, value, resName, workDir));
    }

    /**
     * Fetches plain result bytes and the session status. The status is read only when errorCode is
     * 0, and null is returned unless there is a result status with non-empty bytes.
     */
    private String getEdgResult() {
        byte result[] = mEdgIat.getInstResult(edgInfo, "plain");
        ResultStatus rsltStatus = ResultStatus.noResult;
        int error = edgInfo.errorCode;

        if (error == 0) {
            switch (edgInfo.rsltStatus) {
                case 0:
                    rsltStatus = ResultStatus.noResult;
                    break;
                case 1:
                    rsltStatus = ResultStatus.hasResult;
                    break;
                case 2:
                    rsltStatus = ResultStatus.resultOver;
                    break;
            }
        }
        String edgResult = null;
        if (rsltStatus != ResultStatus.noResult && result != null && result.length > 0) {
            try {
                // Edge languages return gb2312 bytes, the others UTF-8.
                edgResult = isEdgeLanguage(lastEsrParam) ? new String(result, "gb2312") : new String(result, "utf-8");
            } catch (UnsupportedEncodingException e) {
                AiSpeechLogUtil.e(TAG, "pollOfflineResult: ", e);
            }
        }
        AiSpeechLogUtil.e(TAG, "pollOfflineResult 讯飞离线识别: " + edgResult + " " + rsltStatus);
        return edgResult;
    }

    /**
     * Turns one engine result into display text. A JSON result starting with {"sc has its ws[].w
     * words joined, and if parsing fails the words read so far are kept. Bracketed tags and Noise
     * tokens are then stripped, and for en full-width punctuation is changed to ASCII; e.g.
     * "[n]Hello。" becomes "Hello.".
     */
    private String parseResult(String result) {
        String ret;
        if (result.startsWith("{\"sc")) {
            StringBuilder resultStr = new StringBuilder();
            try {
                JSONTokener tokener = new JSONTokener(result);
                JSONObject joResult = new JSONObject(tokener);
                JSONArray words = joResult.getJSONArray("ws");
                for (int j = 0; j < words.length(); j++) {
                    JSONObject wsItem = words.getJSONObject(j);
                    String word = wsItem.getString("w");
                    resultStr.append(word);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = resultStr.toString().replaceAll("\\[.+?]", "").replaceAll("Noise[,.? ，。？ ](noise[,.? ，。？])?", "");
            if (lastEsrParam.getCode().equals("en")) {
                ret = ret.replace("，", ",").replace("。", ".").replace("？", "?").replace("！", "!");
            }
        } else {
            ret = result.replaceAll("\\[.+?]", "").replaceAll("Noise[,.? ，。？](noise[,.? ，。？])?", "");
            if (lastEsrParam.getCode().equals("en")) {
                ret = ret.replace("，", ",").replace("。", ".").replace("？", "?").replace("！", "!");
            }
        }
        return ret;
    }

    /**
     * Appends each new parsed chunk to resultText and sends the whole text so far, so the chunks
     * "Hi" then " there" are reported as "Hi" and then "Hi there".
     */
    private void pollOfflineResult(boolean isLast) {
        String data = getEdgResult();
        if (data != null && data.length() > 0) {
            if (resultText == null) {
                resultText = parseResult(data);
            } else {
                resultText += parseResult(data);
            }
            sendResult(resultText, srcCode, isLast);
        } else if (isLast) {
            sendResult(resultText, srcCode, isLast);
        }
        if (isLast) {
            resultText = null;
        }
    }

    private void sendResult(String text, String srcCode, boolean isLast) {
        // Callbacks run in order on one background thread, so a slow listener does not stall the
        // worker.
        final IflyOfflineListener listener = this.listener;
        resultExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecognizeResult(srcCode, isLast, text);
                }
            }
        });
    }


    //endregion


    //region 公开引擎方法

    //region ---------------------------------------------KIT 模块-----------------------------------------------------

    public void destroyEngine() {
        // Runs directly on the caller's thread, outside the task queues.
        if (mEdgIat != null) {
            mEdgIat.destroyEngine();
        }
    }

    //endregion

    //region ------------------------------------------------ SDK DEPEND ------------------------------------------------------

    public void initOffline(Context context, String workDir, Map<String, String> map) {
        addSupport("zh", AsrParam.Type.edge, "0", "cnen", workDir, map);
        addSupport("en", AsrParam.Type.edge, "1", "cnen", workDir, map);

        addSupport("fr", AsrParam.Type.esr, "6", "fr", workDir, map);
        addSupport("ja", AsrParam.Type.esr, "3", "ja", workDir, map);
        addSupport("es", AsrParam.Type.esr, "5", "es", workDir, map);
        addSupport("ru", AsrParam.Type.esr, "2", "ru", workDir, map);
        addSupport("ko", AsrParam.Type.esr, "4", "ko", workDir, map);
        addSupport("de", AsrParam.Type.esr, "7", "de", workDir, map);
        setDebugFlag(context);
        if (!isLoad) {
            try {
                VoiceUtility.createUtility(context, "appid=YOUR_APP_ID,show_log=true,log_level=4");
                mEdgIat = VoiceEdgRecognizer.createRecognizer(context);
                isLoad = true;
            } catch (VoiceError e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSupport(String lans, String fromCode) {
        // Only the prefix before the first '-' is checked, so "fr-FR" matches "fr".
        return supports.containsKey(lans.split("-")[0]);
    }

    public void setDebugFlag(Context context) {
        // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE.
        isDebug = context.getApplicationInfo() != null && (context.getApplicationInfo().flags & 2) != 0;
    }

    /**
     * Queues a new task whose first block starts recognition; toCode serves both as the language
     * key and as the code reported to the listener.
     */
    public synchronized void start(String toCode, long taskId, IflyOfflineListener listener) {
        try {
            // A taskId that already has a queue is not started again until it is stopped.
            if (!pandingBlocks.containsKey(taskId)) {
                LinkedBlockingQueue<CodeBlock> blocks = new LinkedBlockingQueue<>();
                // Runs later on the worker. A prefix not in supports gives null, and
                // startAsrInstance then logs and returns.
                blocks.add(new CodeBlock(false, "start-" + taskId, () -> {
                    this.srcCode = toCode;
                    this.listener = listener;
                    String key = toCode.split("-")[0];
                    startAsrInstance(supports.get(key));
                }));
                pandingBlocks.put(taskId, blocks);
                // taskGroups is unbounded, so put does not wait here.
                taskGroups.put(blocks);
                AiSpeechLogUtil.d(TAG, "start: 添加当前离线识别任务组: " + taskGroups.size());
            } else {
                AiSpeechLogUtil.d(TAG, "start: 已存在当前离线识别任务 " + taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Closes the task's queue with an isLast block that ends the instance; an id that is unknown
     * or already stopped is only logged.
     */
    public synchronized void stop(long taskId) {
        LinkedBlockingQueue<CodeBlock> blocks = pandingBlocks.remove(taskId);
        if (blocks != null) {
            blocks.add(new CodeBlock(true, "stop-" + taskId, () -> stopAsrInstance()));
        }
        AiSpeechLogUtil.d(TAG, "stop: 当前离线识别任务完成 " + taskId);
    }

    /**
     * Returns true if the language is supported and was already authed, or if another language has
     * already used the engine. If nothing has been loaded yet, it runs one full create, load,
     * start, stop and destroy cycle, and any failing step returns false.
     */
    public boolean tryAuth(String lans) {
        if (isSupport(lans, null)) {
            String code = lans.split("-")[0];
            AsrParam curParam = supports.get(code);
            if (curParam == null) {
                AiSpeechLogUtil.d(TAG, "tryFetchAuth: 不支持此语种: " + lans);
                return false;
            }
            if (curParam.authed) {
                AiSpeechLogUtil.d(TAG, "tryFetchAuth: 已鉴权过: " + lans);
                return true;
            }

            if (lastEsrParam == null) {
                //first create engine load res
                setProParams(curParam);
                int ret = mEdgIat.createEngine();
                if (ret != 0) {
                    AiSpeechLogUtil.e(TAG, "tryFetchAuth ---------> createEngine ret: " + ret);
                    return false;
                }
                ret = mEdgIat.loadResource();
                if (ret != 0) {
                    AiSpeechLogUtil.e(TAG, "tryFetchAuth ---------> loadResource ret: " + ret);
                    return false;
                }

                setParams(curParam);
                //startInst 创建实例 因为是空数据，鉴权相关，所以为 初始状态
                ret = mEdgIat.startInst();
                if (ret != 0) {
                    AiSpeechLogUtil.e(TAG, "tryFetchAuth ---------> startInst ret: " + ret);
                    return false;
                }

                //鉴权
                mEdgIat.stopInst();
                mEdgIat.destroyEngine();
                // One successful startInst marks every registered language as authed.
                for (AsrParam param : supports.values()) {
                    param.authed = true;
                }
                return true;
            }
            AiSpeechLogUtil.d(TAG, "tryFetchAuth: 有在使用其他语种, 已鉴权过: " + lans);
            return true;
        }
        return false;
    }

    public void tryFetchAuth(String lans) {
        // Discards the result of tryAuth.
        tryAuth(lans);
    }

    /**
     * Appends a write block to the task's queue and ignores tasks that are unknown or already
     * stopped. The lambda keeps the array reference, so the bytes written are whatever the array
     * holds when the worker runs it.
     */
    public synchronized void writeAudio(byte[] audioData, long taskId) {
        LinkedBlockingQueue<CodeBlock> blocks = pandingBlocks.get(taskId);
        if (blocks != null) {
            blocks.add(new CodeBlock(false, "writeAudio-" + taskId, () -> write(audioData)));
        }
    }


    //endregion
}
