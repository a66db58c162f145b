/*
 * Keeps one process-wide instance that sets up and authorizes the offline speech SDK, then passes
 * SDK callbacks on to listeners kept per ability. initSdk builds the SDK parameters and hands them
 * to a WorkerTask on a new thread. It then registers the internal coreListener and
 * aiResponseListener and blocks on authSemaphore until coreListener reports an auth result.
 * coreListener sets isSdkInit on success and forwards each state change to the caller's
 * CoreListener. aiResponseListener looks up the listener stored under the callback's ability ID
 * and forwards errors, events and results to it, while tryAuth reuses initSdk and returns the
 * resulting flag.
 */
package co.rendania.speech.aeesdk;

import android.content.Context;

import androidx.annotation.NonNull;

import co.rendania.example.WorkerTask;
import co.rendania.speech.utils.AiSpeechLogUtil;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiResponse;
import com.iflytek.aikit.core.AiResponseListener;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.aikit.core.ErrType;
import com.iflytek.aikit.core.JLibrary;
import com.iflytek.aikit.core.LogLvl;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

public class AeeSdkUtil {
    private static final String TAG = "AeeSdkUtil";

    private static final String APP_ID = "YOUR_APP_ID";
    private static final String APP_SECRET = "YOUR_API_SECRET";
    private static final String APP_KEY = "YOUR_API_KEY";

    /**
     * Callbacks are routed by the abilityId string the SDK reports, so a listener is reached only
     * if it was added under that same ID.
     */
    public static final String ASR_ABILITY = "e0e26945b";//ASR的能力ID
    public static final String TTS_ABILITY = "e09712bcb";//TTS的能力ID

    public static final String DIR_SUB_ASR = "/ClientOffline2/xzy/asr/";
    public static final String ASR_WORK_DIR = "";
    public static final String DIR_SUB_TTS = "/ClientOffline2/xzy/tts/";
    public static final String TTS_WORK_DIR = "";
    public static final String DIR_SUB_V2_XZY = "/ClientOffline2/";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private volatile static AeeSdkUtil instance=null; //单例
    /**
     * Only ever replaced by a non-null listener, so tryAuth can pass it back into initSdk and keep
     * forwarding to the same caller.
     */
    private CoreListener outCoreListener;
    /**
     * Holds one listener per ability ID, and every access synchronizes on the map itself.
     */
    private HashMap<String, AiResponseListener> mapListeners = new HashMap<>();
    /**
     * Set to true only by coreListener on an AUTH code of 0; once true, initSdk and tryAuth both
     * return early.
     */
    public boolean isSdkInit=false;


    /**
     * Passes the parameters straight to the SDK's initEntry; it does not change isSdkInit or
     * register any listener.
     */
    public static void initEntry2(Context context, BaseLibrary.Params params) {
        initEntry(context, params);
    }

    //双检锁/双重校验锁（DCL，即 double-checked locking）
    public static AeeSdkUtil getInstance() {
        if (instance == null) {
            synchronized (AeeSdkUtil.class) {
                // Checked again inside the lock so that two threads that both saw null still
                // create only one instance.
                if (instance == null) {
                    instance = new AeeSdkUtil();
                }
            }
        }
        return instance;
    }

    private static void initEntry(Context context, BaseLibrary.Params params) {
        JLibrary.getInst().initEntry(context,params);
    }


    /**
     * Putting a second listener under the same abilityId replaces the first one.
     */
    public void addAeeSdkListener(String abilityId, AiResponseListener listener) {
        synchronized (mapListeners) {
            mapListeners.put(abilityId, listener);
            AiSpeechLogUtil.d(TAG, "AEE SDK 添加监听，监听器数量：" + mapListeners.size());
        }
    }

    public void removeAeeSdkListener(String abilityId, AiResponseListener listener) {
        synchronized (mapListeners) {
            mapListeners.remove(abilityId);
        }
    }

    private AiResponseListener getListener(String abilityId) {
        synchronized (mapListeners) {
            return mapListeners.get(abilityId);
        }
    }

    /**
     *
     * @param context 上下文
     * @param workDir 目标离线包模型的资源目录
     * @param coreListener SDK状态监听，鉴权之类的
     */
    public synchronized void initSdk(Context context, String workDir, CoreListener coreListener) {
        AiSpeechLogUtil.d(TAG, "初始化AEE SDK 开始，workDir:" + workDir);

        if(context==null){
            AiSpeechLogUtil.e(TAG, "context 为空，无法初始化AEE SDK！！！");
            return;
        }

        //已经鉴权成功 则不再初始化了
        if(isSdkInit){
            AiSpeechLogUtil.d(TAG, "AEE SDK 已经初始化了，直接使用即可");
            return;
        }

        //SDK回调
        if(null !=coreListener){
            // A null coreListener leaves the earlier outer listener in place rather than clearing
            // it.
            this.outCoreListener=coreListener;
        }

        String mWorkDir = "";
        // With a null or empty workDir the path becomes the app files directory followed by
        // /ClientOffline2/.
        if(workDir == null || workDir.isEmpty()){
            mWorkDir = context.getFilesDir().getAbsolutePath()+DIR_SUB_V2_XZY;
        }else{
            mWorkDir=workDir;
        }

        //去掉 asr 子目录，并合并重复的斜杠
        mWorkDir = mWorkDir.replace("/asr","").replace("//","/");

        //sdk ak 相关
        AiSpeechLogUtil.d(TAG, "初始化AEE SDK，资源路径：" + mWorkDir);
        // By now a workDir such as /sdcard/m/asr/ has become /sdcard/m/. Every "/asr" is removed,
        // including inside longer names, so /sdcard/asrx/ would become /sdcardx/.
        BaseLibrary.Params params = BaseLibrary.Params.builder().appId(APP_ID).apiKey(APP_KEY).apiSecret(APP_SECRET).workDir(mWorkDir)
                .iLogMaxCount(1) // 日志的最大文件数
                .authInterval(555)
                .build();
        // The params go to a WorkerTask on its own thread, so this method goes on to register
        // listeners while that task runs.
        new Thread(new WorkerTask(context, params, 1)).start();

        //添加监听 一些sdk状态变化的回调
        JLibrary.getInst().registerListener(this.coreListener);
        JLibrary.getInst().registerListener(aiResponseListener);

        AiHelper.getInst().setLogInfo(LogLvl.WARN, 1, "./");

        try {
            // Blocks the calling thread while it holds this object's lock, so tryAuth and other
            // initSdk calls wait too. Only an AUTH state or an unrecognized state releases the
            // permit; HTTP states do not end the wait.
            authSemaphore.acquire();//等待鉴权结果
        } catch (Exception e) {
            // Restores the interrupt flag and leaves isSdkInit unchanged, so tryAuth reports
            // whatever the flag already was.
            Thread.currentThread().interrupt();
            AiSpeechLogUtil.e(TAG, "等待授权结果时被中断", e);
        }
    }

    /**
     * Starts with zero permits so that the first acquire waits for a release from coreListener.
     */
    private final Semaphore authSemaphore = new Semaphore(0);

    private CoreListener coreListener =new CoreListener() {
        @Override
        public void onAuthStateChange(ErrType type, int code) {

            // For example, AUTH with code 0 sets isSdkInit and releases. AUTH with code 11200 only
            // releases, so initSdk returns with isSdkInit still false.
            switch (type) {
                case AUTH:
                    AiSpeechLogUtil.e(TAG, "SDK状态更新，授权结果码：" + code);
                    //成功时 code回调的是0
                    if (code == 0) {
                        isSdkInit=true;
                    }
                    authSemaphore.release();
                    break;
                case HTTP:
                    AiSpeechLogUtil.e(TAG, "SDK状态更新，HTTP码：" + code);
                    break;
                default:
                    authSemaphore.release();
                    AiSpeechLogUtil.e(TAG, "SDK状态更新：未知错误，code：" + code);
                    break;
            }


            // Runs after the switch for every state type, including HTTP, so the outer listener
            // sees all of them.
            String deviceId = JLibrary.getInst().getDeviceId();
            AiSpeechLogUtil.d(TAG,"设备指纹:"+deviceId);
            if(null!=outCoreListener){
                outCoreListener.onAuthStateChange(type,code);
            }
        }

        @NonNull
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    };


    private final AiResponseListener aiResponseListener = new AiResponseListener() {
        @Override
        public void onError(String abilityId, int handleId, int errCode, String msg, Object usrContext) {
            AiSpeechLogUtil.e(TAG, "错误通知，能力执行终止,Ability " + abilityId + " ERROR::" + msg + ",err code:" + errCode);
            // An error for an ability with no registered listener is only logged.
            var listener = getListener(abilityId);
            if (listener != null) {
                listener.onError(abilityId, handleId, errCode, msg, usrContext);
            }
        }

        @Override
        public void onEvent(String abilityId, int handleId, int eventType, List<AiResponse> outputData, Object usrContext) {
            AiSpeechLogUtil.d(TAG, "onEvent:" + abilityId + ",event:" + eventType);
            var listener = getListener(abilityId);
            if (listener != null) {
                listener.onEvent(abilityId, handleId, eventType, outputData, usrContext);
            }
        }

        @Override
        public void onResult(String abilityId, int handleId, List<AiResponse> outputData, Object usrContext) {
            // Results are forwarded without logging, and nothing happens if no listener is stored
            // under abilityId.
            var listener = getListener(abilityId);
            if (listener != null) {
                listener.onResult(abilityId, handleId, outputData, usrContext);
            }
        }
    };

    /**
     * Returns true at once if already authorized. Otherwise it reruns initSdk with s as the work
     * directory and the stored outer listener, and returns the flag coreListener set during that
     * wait, or false if initSdk returned early on a null context.
     */
    public synchronized boolean tryAuth(Context context, String s) {
        if(isSdkInit){
            AiSpeechLogUtil.d(TAG, "AEE SDK 已经鉴权+初始化成功了，可以直接使用");
            return true;
        }

        initSdk(context,s,outCoreListener);

        return isSdkInit;
    }

}
