/*
 * Drives the iFlytek VoiceTranslator engine for offline translation between Chinese and the six
 * languages that initOffline registers, each pair tied to a work directory. The constructor starts
 * one worker thread that takes CodeBlock tasks from blocks in order, and IflytekOfflineTranslator
 * queues its translate calls there. translate initializes the engine lazily and then either sets
 * parameters or switches resources when the pair changes. It starts the translation and blocks
 * until a TransListener callback releases resultArrived. The fields isLoad, lastCfgPath,
 * lastTranslateType, listener and outOfLength carry the engine setup from one call to the next.
 */
package co.rendania.speech.translator;

import android.content.Context;
import android.text.TextUtils;

import co.rendania.speech.utils.AiSpeechLogUtil;

import com.iflytek.TransError;
import com.iflytek.TransListener;
import com.iflytek.VoiceTranslator;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class IflytekOfflineUtil {
    private final String TAG = "OfflineIflytekTranslator";
    /**
     * Static flag, set only after initEngine returns 0 and cleared by destory. While it is set,
     * initTranslateEngine skips initialization whichever pair's config is asked for.
     */
    private static boolean isLoad = false;//是否初始化完成
    /**
     * Empty means no resources are loaded in the current engine; otherwise it holds the active
     * type string, such as "cnen".
     */
    private String lastTranslateType = "";
    /**
     * Config path of the engine now initialized. translate compares it to choose between a full
     * reinitialization and a plain switchRes.
     */
    private String lastCfgPath = "";//初始化路径
    private Context mContext;
    /**
     * Listener of the translation in progress. Each translate call replaces it, and the
     * TransListener callbacks read it.
     */
    private IflyOfflineListener listener;
    // Released by each engine result, so a translation waits for its own before the next starts.
    private final Semaphore resultArrived = new Semaphore(0);
    /**
     * Keys are the two language prefixes joined, such as "zhen"; values carry that pair's work
     * directory.
     */
    private final Map<String, Param> supports = new HashMap<>();//支持列表
    public static IflytekOfflineUtil shareInstance;
    private Thread taskloop;
    // 是否已经超出256B, 用于截断显示文本
    private boolean outOfLength = false;

    /**
     * Creating the instance also starts the worker thread, so the first call here spawns it.
     */
    public static IflytekOfflineUtil getInstance() {
        if (shareInstance == null) {
            shareInstance = new IflytekOfflineUtil();
        }
        return shareInstance;
    }

    /**
     * taskloop is still null at this point, so every constructed instance starts its own worker.
     */
    public IflytekOfflineUtil() {
        // 放在同一个线程执行
        if (taskloop == null) {
            taskloop = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Loops forever. An interrupt or runtime exception from a block is printed and
                    // the loop takes the next block, so one failing task does not stop the queue.
                    while (true) {
                        try {
                            IflytekOfflineUtil.CodeBlock taskBlock = blocks.take();
                            taskBlock.invoke();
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
     * Registers twelve directed pairs, Chinese to and from en, ja, fr, es, ru and de; calling
     * again overwrites the entries. The context stored here is what initTranslateEngine later
     * passes to initEngine.
     */
    public void initOffline(final Context mContext, final String defaultWorkDir, final Map<String, String> workDirMap) {
        addSupport("zhen", defaultWorkDir, workDirMap);
        addSupport("enzh", defaultWorkDir, workDirMap);
        addSupport("zhja", defaultWorkDir, workDirMap);
        addSupport("jazh", defaultWorkDir, workDirMap);
        addSupport("zhfr", defaultWorkDir, workDirMap);
        addSupport("frzh", defaultWorkDir, workDirMap);
        addSupport("zhes", defaultWorkDir, workDirMap);
        addSupport("eszh", defaultWorkDir, workDirMap);
        addSupport("zhru", defaultWorkDir, workDirMap);
        addSupport("ruzh", defaultWorkDir, workDirMap);
        addSupport("zhde", defaultWorkDir, workDirMap);
        addSupport("dezh", defaultWorkDir, workDirMap);
        this.mContext = mContext;
    }

    /**
     * Example: "zh-CN" and "en-US" give "zhen", which is registered, while "en-US" and "ja-JP"
     * give "enja", which is not.
     */
    public boolean isSupport(String srcCode, String dstCode) {
        if (TextUtils.isEmpty(srcCode) || TextUtils.isEmpty(dstCode)) return false;
        //根据standardCode的组合获取类型
        String fromCodeSimple = srcCode.split("-")[0];
        String toCodeSimple = dstCode.split("-")[0];
        return supports.containsKey(fromCodeSimple + toCodeSimple);
    }

    private void addSupport(final String code, String workDir,Map<String, String> workDirMap) {
        // An entry in workDirMap under the pair key overrides the default directory for that pair.
        if (workDirMap != null && workDirMap.containsKey(code)) {
            workDir = workDirMap.get(code);
        }
        supports.put(code, new Param(code, workDir));
    }

    /**
     * Builds the config path from this pair's work directory (workDir + "/mt/config/itrans.cfg")
     * and fails early if the file is absent. The return value is isLoad, so an earlier successful
     * init makes this return true for any pair.
     */
    private boolean initTranslateEngine(Param param) {
        if (!isLoad) {
            String cfgPath = param.getWorkDir() + "/mt/config/itrans.cfg";
            File cfgFile = new File(cfgPath);
            AiSpeechLogUtil.e(TAG, "是否存在 itrans.cfg : " + cfgFile.exists() + " " + cfgPath);
            if (!cfgFile.exists()) {
                AiSpeechLogUtil.e(TAG, "initVoiceTranslator: fail cfgPath 不存在");
                return false;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("appid=YOUR_APP_ID");
            sb.append(",");
            sb.append("cfg_path=" + cfgPath);
            int ret = 0;
            AiSpeechLogUtil.d(TAG, "initEngine: " + sb.toString());
            ret = VoiceTranslator.initEngine(mContext, sb.toString(), getTransListener());
            if (ret == 0) {
                lastCfgPath = cfgPath;
                isLoad = true;
            } else {
                AiSpeechLogUtil.e(TAG, "initVoiceTranslator: " + ret);
            }
        } else {
            AiSpeechLogUtil.d(TAG, "initVoiceTranslator: isLoad: true");
        }
        return isLoad;
    }


    public void destory() {
        VoiceTranslator.destory();
        isLoad = false;
    }

    /**
     * Encodes the text with the default charset, UTF-8 on Android. Beyond 256 bytes, it decodes
     * the first 256 bytes and cuts the text to one character less than that decoded length.
     * Example: 100 Chinese characters are 300 bytes; 256 bytes decode to 85 characters plus one
     * partial character, giving length 86, so 85 are kept and outOfLength is set.
     */
    private String toLess256B(String text) {
        outOfLength = false;
        byte[] textBytes = text.getBytes();
        int size = 256;
        if (textBytes.length > size) {
            String orc = new String(textBytes, 0, size, Charset.defaultCharset());
            text = text.substring(0, orc.length() - 1);
            outOfLength = true;
        }
        return text;
    }

    /**
     * Blocks the calling thread until the engine reports. The engine type renames zh to cn: zh-CN
     * to en-US looks up key "zhen" and uses type "cnen".
     */
    public void translate(String sourceLangCode, String targetLangCode, final String text, final IflyOfflineListener listener) {
        //根据standardCode的组合获取类型
        String fromCodeSimple = sourceLangCode.split("-")[0];
        String toCodeSimple = targetLangCode.split("-")[0];

        String type = (fromCodeSimple + toCodeSimple).replace("zh", "cn");

        // The lookup uses the key before the cn rename.
        Param param = supports.get(fromCodeSimple + toCodeSimple);
        if (!initTranslateEngine(param)) {
            if (listener != null) {
                listener.onResult(false, "讯飞离线翻译初始化失败", null);
            }
            return;
        }
        // Set only after init succeeds, so the TransListener callbacks report to this call's
        // listener.
        this.listener = listener;

        try {
            int ret = 0;
            // Parameters are set and resources loaded only on the first translation after an init.
            // ret stays 0 on the other branches, so only loadRes can fail the check below.
            if (lastTranslateType.isEmpty()) {
                //set parameters
                VoiceTranslator.setParam("type", type);
                //设置目标文本格式
                VoiceTranslator.setParam("outfmt", "txt");
                //不对标点符号分段
                VoiceTranslator.setParam("none_split", "1");
                //每次返回整句
                VoiceTranslator.setParam("whole_result", "1");
                long start = new Date().getTime();
                //load resource
                ret = VoiceTranslator.loadRes();
                AiSpeechLogUtil.d(TAG, "start: end loadResource cost: " + (new Date().getTime() - start));
            } else if (!lastTranslateType.equals(type)) {
                String cfgPath = param.getWorkDir() + "/mt/config/itrans.cfg";
                long start = new Date().getTime();
                // A pair from another work directory needs a fresh engine. The recursive call
                // reinitializes with this pair's config. With lastTranslateType cleared, it then
                // sets parameters and loads resources.
                if (!cfgPath.equals(lastCfgPath)) {
                    destory();
                    lastTranslateType = "";
                    AiSpeechLogUtil.d(TAG, "start: end destory cost: " + (new Date().getTime() - start));
                    translate(sourceLangCode, targetLangCode, text, listener);
                    return;
                }
                //切换资源类型
                VoiceTranslator.switchRes(type);
                AiSpeechLogUtil.d(TAG, "start: end switchRes cost: " + (new Date().getTime() - start));
            }
            if (ret != 0) {
                AiSpeechLogUtil.e(TAG, "start: 失败: " + ret);
                if (listener != null) {
                    listener.onResult(false, "离线翻译失败", null);
                }
                return;
            }
            AiSpeechLogUtil.d(TAG, "start: from: " + fromCodeSimple + " to: " + toCodeSimple);
            VoiceTranslator.startTrans(toLess256B(text));
            // This is recorded only once startTrans returns. The result arrives later through the
            // TransListener; the worker waits for it, so the next call cannot take over listener.
            lastTranslateType = type;
            // Waits with no timeout and ignores interrupts. The worker's next block runs only
            // after onResult or onError releases a permit.
            resultArrived.acquireUninterruptibly();
        } catch (TransError e) {
            AiSpeechLogUtil.e(TAG, "VoiceTranslator translate: " + e.getMessage());
            if (listener != null) {
                listener.onResult(false, "离线翻译失败", null);
            }
        }

    }

    /**
     * A new listener is passed to initEngine at each init. Each callback releases exactly one
     * permit, which resumes the translate waiting in acquireUninterruptibly.
     */
    public TransListener getTransListener() {

        return new TransListener() {
            @Override
            public void onResult(String sourceText) {
                // outOfLength comes from the toLess256B call of the translation in progress, so
                // cut input gets "..." appended to its output.
                if (outOfLength) {
                    sourceText += "...";
                }
                if (listener != null) {
                    listener.onResult(true, null, sourceText);
                }
                resultArrived.release();
            }

            @Override
            public void onError(TransError transError) {
                AiSpeechLogUtil.e(TAG, "onError: " + transError.getErrorCode() + " " + transError.getPlainDescription(true));
                if (listener != null) {
                    listener.onResult(false, transError.getErrorCode() + " 离线翻译失败", null);
                }
                resultArrived.release();
            }
        };
    }

    public interface IflyOfflineListener {
        void onResult(boolean success, String error, String result);
    }

    public interface CodeBlock {
        //运行的代码段
        void invoke();
    }

    /**
     * Pair key and work directory, both final. translate reads workDir to build the config path
     * for comparison with lastCfgPath.
     */
    public static class Param {
        private final String code;
        private final String workDir;

        @Override
        public String toString() {
            return "Param{" +
                    "code='" + code + '\'' +
                    ", workDir='" + workDir + '\'' +
                    '}';
        }

        public Param(String code, String workDir) {
            this.code = code;
            this.workDir = workDir;
        }

        public String getCode() {
            return code;
        }

        public String getWorkDir() {
            return workDir;
        }
    }

    //多语言线程控制量
    public LinkedBlockingQueue<CodeBlock> blocks = new LinkedBlockingQueue<>();
}
