/*
 * Runs offline speech recognition through the AIKit engine and runs every recognition task's steps
 * in order on one background thread. start, writeAudio and stop each add a CodeBlock to a per-task
 * queue kept in pandingBlocks. taskGroups passes those queues to the taskLoop thread one at a
 * time, so a later task's blocks wait until the current task's stop block has run. Starting a task
 * looks up an AsrParam by language prefix, reinitialises the engine only when the resource name
 * changes, and opens a session. Results arrive through aiResponseListener, are decoded and
 * cleaned, added to resultText and delivered to the listener on a single-thread executor.
 */
package co.rendania.speech.recognizer.aeesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import co.rendania.speech.aeesdk.AeeSdkUtil;
import co.rendania.speech.translator.IflytekOfflineTranslator;
import co.rendania.speech.translator.NiuOfflineTranslator;
import co.rendania.speech.translator.TranslatorBase;
import co.rendania.speech.utils.AiSpeechLogUtil;

import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiResponse;
import com.iflytek.aikit.core.AiResponseListener;
import com.iflytek.aikit.core.DataStatus;
import com.iflytek.aikit.core.ErrType;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lazily created singleton; creating an instance starts the thread that runs queued task blocks.
 */
public class AeeOfflineRecognizeUtil {
    private static AeeOfflineRecognizeUtil instance;
    private static final String TAG = "AeeOfflineUtil";

    private Context context;
    public AiHandle aiHandle;
    /**
     * Maps a language prefix such as "ja" to its recognition parameters; filled by initOffline2
     * and read by handleStart, tryAuth and isSupport.
     */
    private final Map<String, AsrParam> supports = new HashMap<>();

    /**
     * Parameters of the engine last initialised, null until the first start; initEdgSdk compares
     * its resource name to decide whether to reinitialise, and the result parsing reads its code
     * and type.
     */
    private AsrParam lastEsrParam = null;
    /**
     * False while an instance is being started and true once startEngine has returned; write drops
     * audio while it is false.
     */
    private boolean ready = false;
    /**
     * Together with isFinalData this picks the DataStatus of each write: the first chunk is BEGIN,
     * later ones CONTINUE, and END once stop has set isFinalData.
     */
    private boolean isFirstData = true;
    /**
     * Also stops onResult from forwarding partial results after stop, and makes a second stop
     * return early.
     */
    private boolean isFinalData = false;

    /**
     * Text gathered since the last final delivery; each partial result is appended and the final
     * delivery clears it.
     */
    private String resultText = "";
    private IflyOfflineListener listener;
    private String srcCode;

    private boolean isDebug = false;

    /**
     * Per-task block queues in start order; taskLoop takes one and drains it up to its last block
     * before taking the next.
     */
    public LinkedBlockingQueue<LinkedBlockingQueue<CodeBlock>> taskGroups = new LinkedBlockingQueue<>();
    /**
     * Open tasks by task ID: start adds an entry, writeAudio appends to it, and stop removes it
     * after queuing the last block, so writes after stop are ignored.
     */
    private final LinkedHashMap<Long, LinkedBlockingQueue<CodeBlock>> pandingBlocks = new LinkedHashMap<>();
    /**
     * One thread for listener callbacks, so slow listeners do not hold up the task loop.
     */
    private final ExecutorService resultExecutor = Executors.newSingleThreadExecutor();
    /**
     * True once the SDK reports successful authorisation or was already initialised, and cleared
     * after a successful engineUnInit; write refuses audio while it is false.
     */
    private boolean isLoad = false;

    public AeeOfflineRecognizeUtil() {
        if (taskloop == null) {
            taskloop = new Thread(this::taskLoop);
            taskloop.setName("Tmk-AeeOfflineUtil");
            taskloop.start();
        }
    }

    public static AeeOfflineRecognizeUtil getInstance() {
        if (instance == null) {
            instance = new AeeOfflineRecognizeUtil();
        }
        return instance;
    }

    private Thread taskloop;

    // 依次执行每个任务组中的代码块，直到遇到该组的最后一个
    private void taskLoop() {
        // Runs for the life of the process, handling one task group at a time.
        while (true) {
            try {
                // Blocks until start has queued a group.
                LinkedBlockingQueue<CodeBlock> take = taskGroups.take();
                while (true) {
                    // Blocks until the next step of this group is queued, so a task that never
                    // calls stop keeps the loop here and all later groups wait.
                    CodeBlock runtime = take.take();
                    try {
                        runtime.block.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    // Only the block queued by stop has isLast set; after it the loop moves on to
                    // the next group.
                    if (runtime.isLast) {
                        break;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One queued step of a task; isLast marks the step after which taskLoop moves on, and desc is
     * a label such as "stop-42".
     */
    public static class CodeBlock {

        public boolean isLast;
        public Runnable block;
        public IflyOfflineListener listener;
        public String desc;


        public CodeBlock(boolean isLast, String desc, Runnable block) {
            this.isLast = isLast;
            this.block = block;
            this.desc = desc;
            listener = listener;
        }

        public CodeBlock(boolean isLast, String desc, Runnable block, IflyOfflineListener listener) {
            this.isLast = isLast;
            this.block = block;
            this.desc = desc;
            this.listener = listener;
        }
    }

    ;

    /**
     * Chooses by substring checks on the pair text: "en-ja" holds "en" and "ja" and gets
     * NiuOfflineTranslator, "zh-ko" gets it too, and "zh-en" falls through to
     * IflytekOfflineTranslator.
     */
    public TranslatorBase findOfflineTranslator(String langPair) {
        AiSpeechLogUtil.e(TAG, "寻找翻译引擎，语言对：" + langPair);
        TranslatorBase translator;
        if (langPair.contains("en") && (langPair.contains("ja") || langPair.contains("fr") || langPair.contains("es")
                || langPair.contains("ru") || langPair.contains("ko") || langPair.contains("de"))) {
            translator = new NiuOfflineTranslator();
        } else if (langPair.contains("zh") && langPair.contains("ko")) {
            translator = new NiuOfflineTranslator();
        } else {
            translator = new IflytekOfflineTranslator();
        }
        AiSpeechLogUtil.e(TAG, "找到了翻译引擎：" + translator.getName());
        return translator;
    }

    /**
     * A directory in workDirMap for this code replaces the default, so languages can keep their
     * resources in different places.
     */
    private void addSupport(String code, AsrParam.Type type, String resName, String defWorkDir, Map<String, String> workDirMap, int aeeCode) {
        String workDir = defWorkDir;
        if (workDirMap != null && workDirMap.containsKey(code)) {
            workDir = workDirMap.get(code);
        }
        supports.put(code, new AsrParam(code, type, resName, workDir, aeeCode));
    }

    /**
     * Must run before start and tryAuth, which read supports and context; calling it again
     * replaces each entry. The last argument of each call becomes the session's languageType.
     */
    public void initOffline2(Context context, String defWorkDir, Map<String, String> workDirMap) {
        this.context = context;
        // 中文、英语使用 edge 资源，其他语种使用 esr 资源
        addSupport("zh", AsrParam.Type.edge, "cnen", defWorkDir, workDirMap, 0);
        addSupport("en", AsrParam.Type.edge, "cnen", defWorkDir, workDirMap, 0);
        addSupport("ja", AsrParam.Type.esr, "ja", defWorkDir, workDirMap, 20);
        addSupport("fr", AsrParam.Type.esr, "fr", defWorkDir, workDirMap, 23);
        addSupport("es", AsrParam.Type.esr, "es", defWorkDir, workDirMap, 24);
        addSupport("ru", AsrParam.Type.esr, "ru", defWorkDir, workDirMap, 22);
        addSupport("ko", AsrParam.Type.esr, "ko", defWorkDir, workDirMap, 21);
        addSupport("de", AsrParam.Type.esr, "de", defWorkDir, workDirMap, 25);
        setDebugFlag(context);
    }

    /**
     * Registered for the ability ID by initSdk; only results are acted on, while errors and events
     * are just logged.
     */
    private final AiResponseListener aiResponseListener = new AiResponseListener() {
        @Override
        public void onError(String abilityID, int mode, int errCode, String s1, Object o) {
            String log = "错误通知，能力执行终止,Ability " + abilityID + " ERROR::" + s1 + ",err code:" + errCode;
            AiSpeechLogUtil.e(TAG, log);
        }

        @Override
        public void onEvent(String abilityID, int mode, int eventType, List<AiResponse> list, Object o) {
            AiSpeechLogUtil.d(TAG, "onEvent:" + abilityID + ",event:" + eventType);
        }

        @Override
        public void onResult(String abilityID, int outputIndex, List<AiResponse> list, Object usrContext) {
            // Only responses keyed "plain" are decoded; other keys in the list are skipped.
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    String tmpKey = list.get(i).getKey();
                    byte[] rawData = list.get(i).getValue();
                    if (Objects.equals(tmpKey, "plain")) {
                        try {
                            String resultText = getEdgResult(rawData);
                            String strResult = parseJsonResult(resultText);
                            AiSpeechLogUtil.e(TAG, "有结果了解析>>>" + tmpKey + ": [" + strResult + "]");
                            // Partial results are forwarded only before stop; once isFinalData is
                            // set, late ones are dropped and stop delivers the gathered text as
                            // final.
                            if (!strResult.trim().isEmpty() && !isFinalData) {
                                pollOfflineResult(strResult, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    public void setDebugFlag(Context context) {
        // The app's FLAG_DEBUGGABLE bit sets isDebug; a null ApplicationInfo counts as not
        // debuggable.
        boolean isDebug = (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        this.isDebug = isDebug;
    }

    private void initSdk(Context context, String workDir) {
        // Removing before adding keeps the listener registered once, although initSdk runs on
        // every resource switch.
        AeeSdkUtil.getInstance().removeAeeSdkListener("e0e26945b", aiResponseListener);
        AeeSdkUtil.getInstance().addAeeSdkListener("e0e26945b", aiResponseListener);
        // When the SDK is already initialised no auth callback follows, so the engine is marked
        // loaded at once.
        if (AeeSdkUtil.getInstance().isSdkInit) {
            isLoad = true;
            return;
        }
        AiSpeechLogUtil.d(TAG, "AEE SDK 初始化，workDir" + workDir);
        // Initialisation reports back through handleSdkStatus, which sets isLoad only on an AUTH
        // result of 0.
        AeeSdkUtil.getInstance().initSdk(context, workDir, this::handleSdkStatus);
    }

    private void handleSdkStatus(ErrType errType, int i) {
        switch (errType) {
            case AUTH:
                AiSpeechLogUtil.e(TAG, "AEE SDK状态更新，授权结果码：" + i);
                if (i == 0) {
                    isLoad = true;
                }
                break;
            case HTTP:
                AiSpeechLogUtil.e(TAG, "AEE SDK状态更新，HTTP code：" + i);
                break;
            default:
                AiSpeechLogUtil.e(TAG, "AEE SDK状态更新，其他错误，code：" + i);
                break;
        }
    }

    /**
     * True for an empty string or one made only of ASCII punctuation and whitespace, such as " ,.
     * ".
     */
    private boolean isOnlySpacesAndPunctuation(String text) {
        return Pattern.matches("^[\\p{Punct}\\s]*$", text);
    }


    /**
     * Sends the whole gathered text, not the new piece: pieces "Hello" then " world" send "Hello"
     * then "Hello world". A final call with "" resends the gathered text marked final and then
     * clears it. Uses the same lock as start, stop and writeAudio.
     */
    private synchronized void pollOfflineResult(String result, boolean isFinal) {
        resultText += result;
        sendResult(resultText, srcCode, isFinal);
        if (isFinal) {
            resultText = "";
        }
    }

    private void sendResult(String result, String srcCode, boolean isFinal) {
        // Deliveries run on a single background thread, so the listener is called in result order.
        IflyOfflineListener listener = this.listener;
        resultExecutor.execute(() -> {
            if (listener != null) {
                listener.onRecognizeResult(srcCode, isFinal, result);
            }
        });
    }

    /**
     * Joins the "w" value of every "ws" entry and then cleans it. For English, the words "Noise",
     * ",", " hello", "!!" join to "Noise, hello!!"; the Noise rule removes "Noise, ", no leading
     * punctuation is left, and the repeat rule shrinks "!!" to "!", giving "hello!".
     */
    private String parseJsonResult(String jsonStr) {
        String resultText = "";
        try {
            // Full-width punctuation is swapped into the raw JSON text before parsing, so English
            // words hold ASCII marks that the filter below keeps.
            if (lastEsrParam.getCode().equals("en")) {
                jsonStr = jsonStr.replace("，", ",");
                jsonStr = jsonStr.replace("。", ".");
                jsonStr = jsonStr.replace("？", "?");
                jsonStr = jsonStr.replace("！", "!");
            }
            JSONObject jsonObject = new JSONObject(jsonStr);

            // 解析基本信息
            String sc = jsonObject.getString("sc");
            int bg = jsonObject.optInt("bg", 0);
            int ed = jsonObject.optInt("ed", 0);

            // 解析ws数组
            JSONArray wsArray = jsonObject.getJSONArray("ws");
            ArrayList<EdReadEntity.WsItem> wsList = new ArrayList<>();

            for (int i = 0; i < wsArray.length(); i++) {
                JSONObject wsObj = wsArray.getJSONObject(i);
                String w = wsObj.optString("w", "");
                String slot = wsObj.optString("slot", "");
                String pinyin = wsObj.optString("pinyin", "");
                String boundary = wsObj.optString("boundary", "");

                EdReadEntity.WsItem wsItem = new EdReadEntity.WsItem(w, slot, pinyin, boundary);
                wsList.add(wsItem);
            }

            EdReadEntity entity = new EdReadEntity(sc, bg, ed, wsList);
            StringBuilder sb = new StringBuilder();
            for (EdReadEntity.WsItem item : entity.getWs()) {
                sb.append(item.getW());
            }
            resultText = sb.toString();
        } catch (Exception e) {
            AiSpeechLogUtil.e(TAG, "结果Json解析失败了：" + e);
        }

        // The filter keeps only characters from space to tilde, so for English "café" becomes
        // "caf".
        if (lastEsrParam.getCode().equals("en")) {
            // 定义正则表达式，只匹配ASCII可打印字符和空格、标点符号
            String pattern = "[ -~]";
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(resultText);

            // 使用StringBuilder来构建新的字符串
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                sb.append(m.group());
            }
            resultText = sb.toString();
        }
        // 去掉 Noise 及开头的标点和空白
        resultText = resultText
                .replaceAll("(?i)(Noise[,.? ，。？]*)+", "")
                .replaceAll("^[\\p{Punct}\\s]+", "");

        // A remainder made only of punctuation, including the empty string, gives no result.
        if (resultText.matches("^\\p{Punct}*$")) {
            return "";
        }
        // 匹配连续两个或更多的标点符号序列
        return resultText.replaceAll("(\\p{Punct}){2,}", "$1");
    }

    //local offline
    //本地离线
    public synchronized void start(String srcCode, long taskId, IflyOfflineListener listener) {
        // A second start for an open task ID only logs. Otherwise a new group is made whose first
        // step switches language and starts the engine, and it is queued behind any earlier
        // groups.
        try {
            if (pandingBlocks.containsKey(taskId)) {
                AiSpeechLogUtil.d(TAG, "start: 已存在当前离线识别任务 " + taskId);
            } else {
                LinkedBlockingQueue<CodeBlock> taskQueue = new LinkedBlockingQueue<>();
                taskQueue.add(new CodeBlock(false, "start-" + taskId, () -> {
                    handleStart(srcCode, listener);
                }));
                pandingBlocks.put(taskId, taskQueue);
                // taskGroups is unbounded, so put does not wait while the caller holds the
                // instance lock.
                taskGroups.put(taskQueue);
                AiSpeechLogUtil.d(TAG, "start: 添加当前离线识别任务组: " + taskGroups.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the task-loop thread and sets the srcCode and listener that later results are tagged
     * with and sent to.
     */
    private void handleStart(String srcCode, IflyOfflineListener listener) {
        //语言代码切换
        this.srcCode = srcCode;
        this.listener = listener;

        // Only the part before the first "-" picks the parameters, so "en-US" uses the "en" entry;
        // an unknown prefix gives null, and startAsrInstance logs and returns.
        String srcCodeBlock = srcCode.split("-")[0];
        startAsrInstance(supports.get(srcCodeBlock));
    }

    /**
     * The task is removed before its last step is queued, so writeAudio calls after stop find no
     * queue and are dropped; a stop for an unknown or stopped ID only logs.
     */
    public synchronized void stop(long taskId) {
        LinkedBlockingQueue<CodeBlock> queue = pandingBlocks.remove(taskId);
        if (queue != null) {
            queue.add(new CodeBlock(true, "stop-" + taskId, () -> {
                handleStop();
            }));
        }
        AiSpeechLogUtil.d(TAG, "stop: 当前离线识别任务完成 " + taskId);
    }

    private void handleStop() {
        stopAsrInstance();
    }

    /**
     * The chunk is written later on the task-loop thread; audio for a task ID with no open start
     * is dropped without notice.
     */
    public synchronized void writeAudio(byte[] bytes, long taskId) {
        LinkedBlockingQueue<CodeBlock> queue = pandingBlocks.get(taskId);
        if (queue != null) {
            queue.add(new CodeBlock(false, "writeAudio-" + taskId, () -> {
                handleWriteAudio(bytes);
            }));
        }
    }

    private void handleWriteAudio(byte[] bytes) {
        write(bytes);
    }

    /**
     * Resets the flags so the first write is sent as BEGIN; ready becomes true after startEngine
     * returns, whatever the session outcome.
     */
    private void startAsrInstance(AsrParam param) {
        AiSpeechLogUtil.e(TAG, "startAsrInstance: 开启一个Asr的实例..." + param);
        if (param == null) {
            AiSpeechLogUtil.e(TAG, "startAsrInstance: 错误当前 curParam 为空");
            return;
        }
        isFirstData = true;
        isFinalData = false;
        ready = false;
        initEdgSdk(param);
        startEngine(param);
        ready = true;
    }


    /**
     * Order matters: isFinalData is set before the empty write so that chunk goes as END and late
     * partial results are dropped, then the gathered text goes out as final, and only then is the
     * session ended.
     */
    private void stopAsrInstance() {
        AiSpeechLogUtil.e(TAG, "------ stopAsrInstance start , code:" + (lastEsrParam != null ? lastEsrParam.getCode() : null));
        if (lastEsrParam == null) {
            AiSpeechLogUtil.e(TAG, "stopAsrInstance: 错误当前 curParam 为空");
            return;
        }
        // After a stop isFinalData stays true until the next start, so repeated stops return here.
        if (isFinalData) {
            AiSpeechLogUtil.e(TAG, "stopAsrInstance: 还没开始 asr 的实例");
            return;
        }

        isFirstData = false;
        isFinalData = true;
        write(new byte[0]);

        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        pollOfflineResult("", true);

        // Stays -99 in the log when no session handle exists.
        int ret = -99;
        if (aiHandle != null) {
            ret = AiHelper.getInst().end(aiHandle);
        }
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        AiSpeechLogUtil.e(TAG, "--------stopAsrInstance end , ret: " + ret + "---------");
    }

    /**
     * Opens a session for the ability ID with VAD on and the language's aeeCode as languageType;
     * the handle is kept in aiHandle for write and end. Failures are only logged, leaving aiHandle
     * null or holding a nonzero code.
     */
    private void startEngine(AsrParam param) {
        AiRequest.Builder builder = AiRequest.builder();
        builder.param("vadOn", true);             //VAD, true表示开启
        builder.param("rltSep", "");
        builder.param("vadLinkOn", false);
        builder.param("vadThreshold", 0.1332);
        builder.param("vadEnergyThreshold", 9);
        builder.param("vadSpeechEnd", 120000);
        builder.param("vadResponsetime", 150000);
        builder.param("languageType", param.getAeeCode());
        builder.param("outputType", 0); //输出类型
        builder.param("puncCache", false);
        AiSpeechLogUtil.e(TAG, "start System.currentTimeMillis()before:" + System.currentTimeMillis());
        long time = System.currentTimeMillis();
        aiHandle = AiHelper.getInst().start("e0e26945b", builder.build(), null);
        AiSpeechLogUtil.e(TAG, "start after:" + System.currentTimeMillis());
        AiSpeechLogUtil.e(TAG, "start time:" + (System.currentTimeMillis() - time));
        if (aiHandle == null) {
            AiSpeechLogUtil.e(TAG, "start 启动会话失败, handle 为空");
        } else if (aiHandle.getCode() != 0) {
            AiSpeechLogUtil.e(TAG, "start 启动会话失败，错误码: " + aiHandle.getCode());
        } else {
            AiSpeechLogUtil.e(TAG, "start 启动会话成功");
        }
    }

    /**
     * Reinitialises only when the resource name changes: zh and en share "cnen", so switching
     * between them skips this, while en to ja unInits and re-inits. The first call has nothing to
     * unInit.
     */
    private void initEdgSdk(AsrParam param) {
        AiSpeechLogUtil.e(TAG, "initEdgSdk: lastEsrParam: " + (lastEsrParam == null ? null : lastEsrParam.getCode()) + " param: " + param.getCode());
        if (lastEsrParam == null || !lastEsrParam.getResName().equals(param.getResName())) {
            // 需要重新刷 edg
            AiSpeechLogUtil.e(TAG, "initEdgSdk: lastEsrParam: " + (lastEsrParam == null ? null : lastEsrParam.getCode()) + " param: " + param.getCode());
            if (lastEsrParam != null) {
                try {
                    // Takes the instance lock that start, stop, writeAudio and pollOfflineResult
                    // also use, so those calls wait until the unInit ends.
                    synchronized (AeeOfflineRecognizeUtil.this) {
                        long time = new Date().getTime();
                        AiSpeechLogUtil.e(TAG, "initEdgSdk: start destroyEngine");
                        int error = AiHelper.getInst().engineUnInit("e0e26945b");
                        if (error != 0) {
                            AiSpeechLogUtil.e(TAG, "engineUnInit Failed!" + error);
                        } else {
                            isLoad = false;
                        }
                        AiSpeechLogUtil.e(TAG, "initEdgSdk: end destroyEngine cost: " + (new Date().getTime() - time));
                    }
                } catch (Exception e) {
                    AiSpeechLogUtil.e(TAG, e.getLocalizedMessage());
                }
            }
            initSdk(context, param.getWorkDir());
            long time2 = new Date().getTime();
            AiSpeechLogUtil.e(TAG, "engineInit开始 " + param);
            int error = AiHelper.getInst().engineInitNoParams("e0e26945b");
            AiSpeechLogUtil.e(TAG, "engineInit结束: ret " + error + ", 耗时: " + (new Date().getTime() - time2) + "ms");
        } else {
            AiSpeechLogUtil.e(TAG, "initEdgSdk 刚刚使用不需要再初始化");
        }
        // Set whatever engineInit returned, so the next start with the same resource skips
        // initialisation.
        lastEsrParam = param;
    }

    // 写入一段音频并读取识别结果
    private boolean write(byte[] data) {
        // Checks run in order, and any failed check drops the chunk and returns false without
        // touching the SDK.
        if (!isLoad) {
            AiSpeechLogUtil.e(TAG, "writeAudio: 引擎未初始化");
            return false;
        }
        if (lastEsrParam == null) {
            AiSpeechLogUtil.e(TAG, "writeAudio: 错误，当前 curParam 为空");
            return false;
        }
        if (!ready) {
            AiSpeechLogUtil.d(TAG, "writeAudio: " + lastEsrParam.getCode() + " ready:" + ready);
            return false;
        }
        if (data == null) {
            AiSpeechLogUtil.d(TAG, "writeAudio: 错误，数据为空");
            return false;
        }
        // First call: BEGIN, and isFirstData is cleared; later calls: CONTINUE; once isFinalData
        // is set, END replaces either.
        DataStatus dataStatus = DataStatus.BEGIN;
        if (isFirstData) {
            isFirstData = false;
        } else {
            dataStatus = DataStatus.CONTINUE;
        }
        if (isFinalData) {
            dataStatus = DataStatus.END;
        }
        AiRequest.Builder dataBuilder = AiRequest.builder();
        dataBuilder.dataStatus(dataStatus);
        dataBuilder.audio("input", data);
        // Each chunk written is followed by a read on the same handle for the same ability ID.
        AiHelper.getInst().write(dataBuilder.build(), aiHandle);
        AiHelper.getInst().read("e0e26945b", aiHandle);
        return true;
    }

    /**
     * Once any language has been started, lastEsrParam is set and this returns true without asking
     * the SDK; otherwise AeeSdkUtil authorises with that language's work directory.
     */
    public boolean tryAuth(Context context, String code) {
        if (isSupport(code, null)) {
            String srcCode = code.split("-")[0];
            AsrParam asrParam = supports.get(srcCode);
            if (asrParam != null) {
                if (lastEsrParam != null){
                    AiSpeechLogUtil.d(TAG, "tryFetchAuth: 有在使用其他语种, 已鉴权过: " + code);
                    return true;
                }
                boolean ret = AeeSdkUtil.getInstance()
                        .tryAuth(context, asrParam.getWorkDir());
                AiSpeechLogUtil.d(TAG, "tryFetchAuth: 示例厂商离线鉴权结果ret: " + ret);
                return ret;
            } else {
                AiSpeechLogUtil.d(TAG, "tryFetchAuth: 不支持此语种: " + code);
            }
        } else {
            AiSpeechLogUtil.d(TAG, "tryFetchAuth: 不通过，语种不支持：" + code);
        }
        return false;
    }

    /**
     * Checks only the prefix before the first "-": after initOffline2 "fr-FR" is supported and
     * "it" is not.
     */
    public boolean isSupport(String code, String todoCode) {
        String srcCode = code.split("-")[0];
        return supports.containsKey(srcCode);
    }

    /**
     * The charset comes from the current engine's type: edge results are decoded as GBK, esr
     * results as UTF-8; null or empty data returns null.
     */
    private String getEdgResult(byte[] resultData) {
        ResultStatus loopStatus = ResultStatus.hasResult;
        String resultStr = null;
        if (resultData != null && resultData.length > 0) {
            try {
                if (lastEsrParam.getType() == AsrParam.Type.edge) {
                    resultStr = new String(resultData, "gbk");
                } else {
                    resultStr = new String(resultData, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                AiSpeechLogUtil.e(TAG, "获取结果失败: ", e);
            }
        }
        return resultStr;
    }

    public enum ResultStatus {
        noResult,
        hasResult,
        resultOver,
    }

    /**
     * Receives the gathered text for srcCode; isLast marks a task's final delivery, after which
     * gathering starts again.
     */
    public interface IflyOfflineListener {
        void onRecognizeResult(String srcCode, boolean isLast, String result);
    }

    /**
     * Per-language settings, never changed after construction: resName decides reinitialisation,
     * workDir goes to SDK init and auth, aeeCode becomes languageType, and type picks the result
     * charset.
     */
    public static class AsrParam {
        private String code;
        private Type type;
        private String resName;
        private String workDir;
        private int aeeCode;

        @Override
        public String toString() {
            return "AsrParam{" +
                    "code='" + code + '\'' +
                    ", aeeCode=" + aeeCode +
                    ", type=" + type +
                    ", resName='" + resName + '\'' +
                    ", workDir='" + workDir + '\'' +
                    '}';
        }

        public AsrParam(String code, Type type, String resName, String workDir, int aeeCode) {
            this.code = code;
            this.type = type;
            this.resName = resName;
            this.workDir = workDir;
            this.aeeCode = aeeCode;
        }

        public int getAeeCode() {
            return aeeCode;
        }

        public String getCode() {
            return code;
        }

        public String getResName() {
            return resName;
        }

        public Type getType() {
            return type;
        }

        public String getWorkDir() {
            return workDir;
        }

        public enum Type {
            edge,
            esr
        }
    }

}
