/*
 * Wraps the native offline recognizer behind a singleton and enforces the call order createEngine,
 * loadResource, startInst, writeAudio and getInstResult, stopInst, then unloadResource and
 * destroyEngine. The flags bInit, bLoadRes and bInst record which native stages are live, and
 * every native call is made while holding the shared sSync lock. Pro parameters (work directory,
 * resource paths, language) are read during engine and resource setup. Session parameters are
 * serialized into the string passed to each instance at start. Any nonzero native result is turned
 * into a fixed 100xx code instead of being returned.
 */
package com.iflytek.voice;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.voice.common.AuthHelper;
import com.iflytek.voice.common.ESR;
import com.iflytek.voice.common.EsrSessionInfo;
import com.iflytek.voice.common.NetworkChecker;
import com.iflytek.voice.common.SessionParams;
import com.iflytek.voice.thirdparty.VoiceLogger;

/**@if(TECH)
 * 离线识别器接口
 * @endif */
public final class VoiceEdgRecognizer {

    // 单例支持
    private final static Object sSync = new Object();
    /**
     * Created only after VoiceUtility exists; until then createRecognizer returns null.
     */
    private static VoiceEdgRecognizer sInstance  = null;
    private AuthHelper auth = new AuthHelper();
    /**
     * Refreshed from NetworkChecker by both createEngine and startInst, and public so callers can
     * read the last result.
     */
    public boolean authed = false;
    private Context mContext = null;
    private String mWorkdir=null;

    /**
     * Session parameters, serialized into the start string of each instance by startInst.
     */
    private SessionParams mEdgSessionParams = new SessionParams();
    /**
     * Engine and resource parameters: the work directory, the three resource paths and LAN_TYPE,
     * read by createEngine and loadResource.
     */
    private SessionParams mEdgProParams = new SessionParams();
    private boolean bInit = false;
    private boolean bLoadRes = false;
    private boolean bInst = false;
    /**
     * Stays null until createEngine succeeds, then moves init, loaded, start, recording, exited;
     * destroyEngine and unloadResource leave it unchanged.
     */
    private volatile Constant.Status mStatus; // 如果多线程使用的话，则需要声明为volatile变量

    public static String busin="asr";//esr业务类型
    /**
     * 创建特定的Recognizer对象
     */
    public static synchronized VoiceEdgRecognizer createRecognizer(Context context) {
        synchronized (sSync) {
            // When VoiceUtility.createUtility has not succeeded yet, nothing is created and null
            // is returned; a later call builds the instance.
            if (sInstance == null && VoiceUtility.getUtility() != null) {
                VoiceLogger.debug("createVoiceEdgRecognizer");
                sInstance = new VoiceEdgRecognizer(context);
            }
        }
        return sInstance;
    }

    /**@if(TECH)
     * 构造函数
     * @param context　传入Context引用
     * @endif */
    private VoiceEdgRecognizer(Context context){
        if (VoiceUtility.getUtility() != null) {
            // Only the application context is kept, so the singleton holds no Activity; when
            // VoiceUtility is missing, mContext stays null.
            mContext = context.getApplicationContext();
        } else {
            VoiceLogger.error("VoiceUtility was null");
        }
    }

    /**@if(TECH)
     * 启动离线引擎
     * @return 0 成功，其他为错误码
     * @endif */
    public int createEngine() {
        synchronized (sSync) {
            // After a first success, further calls return 0 without touching the engine.
            if (!bInit) {
                authed = NetworkChecker.isAuthorized(mContext);
                // The work directory must be set with setEdgeProParameter before this call,
                // because it is read only here.
                mWorkdir =  mEdgProParams.getString(Constant.EDGE_WORK_DIR);
                int cmd = ESR.StartEdgeEsrEngine(mWorkdir);
                if (0 != cmd)
                {
                    VoiceLogger.error("startEngine error:"+cmd);
                    // The native code is only logged; any nonzero result becomes 10001 and bInit
                    // stays false, so the call can be retried.
                    return 10001;
                }
                else
                {
                    VoiceLogger.debug("startEngine done:"+cmd);
                }
                bInit = true;
                mStatus = Constant.Status.init;
            }
            return 0;
        }
    }

    /**@if(TECH)
     * 停止离线引擎，将停止所有实例
     * @endif */
    public void destroyEngine() {
        synchronized (sSync) {
            // A running instance is stopped before the engine, and bLoadRes is reset without
            // calling UnloadEdgeEsrResource, so loadResource must run again after the next
            // createEngine.
            if (bInit) {
                if (bInst) {
                    ESR.StopEdgeEsrInst();
                    bInst = false;
                }
                ESR.StopEdgeEsrEngine();
                bInit = false;
                bLoadRes = false;
            }
        }
    }

    /**@if(TECH)
     * 获得引擎内指定名称识别结果
     * 识别实例启动后可用。运行期间可以获取若干次，也可以不获取
     *
     * @param sessionInfo 结果描述返回值
     * @param grammarName 名称
     * @return byte[]结果，实例未启动时返回null
     * @endif */
    public byte[] getInstResult(EsrSessionInfo sessionInfo, String grammarName) {
        synchronized (sSync) {
            byte[] bResult = null;
            // With no running instance, 10008 is written into sessionInfo.errorCode and null is
            // returned, so sessionInfo must not be null.
            if (!bInst) {
                sessionInfo.errorCode = 10008;
            } else {
                bResult = ESR.EdgeEsrGetResult(sessionInfo, grammarName);
            }
            return bResult;
        }
    }

    /**@if(TECH)
     * 检测引擎内是否正在进行识别
     * @return boolean 识别中会返回true
     * @endif */
    public boolean isListening() {
        // Reads the volatile field once so every comparison sees the same value; null means the
        // engine was never created and counts as not listening.
        Constant.Status status = mStatus;
        return status != null && status != Constant.Status.exited && status != Constant.Status.exiting
                && status != Constant.Status.init && status != Constant.Status.loaded;
    }

    /**@if(TECH)
     * 加载离线资源，成功后可以在此上启动识别实例
     * 参数有：
     * 1.mlp模型路径 MLP_RES_PATH
     * 2.语音资源路径 VAD_RES_PATH
     * 3.字典词库路径 WORD_RES_PATH
     * 4.语言类型 LAN_TYPE
     *
     * @return 0 成功，其他为错误码
     * @endif */
    public int loadResource() {
        synchronized (sSync) {
            // Returns 0 without loading anything when the engine is not started or resources are
            // already loaded, so a 0 here does not prove resources are loaded.
            if (bInit && !bLoadRes) {
                String mlpPath = mEdgProParams.getString(Constant.MLP_RES_PATH);
                String wordPath = mEdgProParams.getString(Constant.WORD_RES_PATH);
                String vadPath = mEdgProParams.getString(Constant.VAD_RES_PATH);
                int lanType = mEdgProParams.getInt(Constant.LAN_TYPE, 0);
                VoiceLogger.debug("loadResource start:" + mlpPath + " & " + wordPath + " & " + vadPath);
                // All three paths are required; a missing one returns 10003 before any native call
                // is made.
                if (TextUtils.isEmpty(mlpPath) || TextUtils.isEmpty(wordPath) || TextUtils.isEmpty(vadPath)) {
                    return 10003;
                }
                int cmd = ESR.LoadEdgeEsrResource(mlpPath, wordPath, vadPath, lanType);
                if (0 != cmd)
                {
                    VoiceLogger.error("loadResource error:"+cmd);
                    // Any nonzero native result becomes 10004, and bLoadRes stays false so loading
                    // can be retried.
                    return 10004;
                }
                else
                {
                    VoiceLogger.debug("loadResource down:"+cmd);
                }
                bLoadRes = true;
                mStatus = Constant.Status.loaded;
            }
            return 0;
        }
    }

    /**@if(TECH)
     * 设置会话参数
     * @param key 键值名称，为PARAMS时value为整串参数
     * @param value 键值对应的值，为空时删除该键
     * @return boolean true 设置成功，false 设置失败
     * @endif */
    public boolean setEdgeParameter(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        synchronized (sSync) {
            // For example, setEdgeParameter(PARAMS, s) parses all of s into the session set, while
            // an empty s clears every session key.
            if (key.equals(Constant.PARAMS)) {
                if (TextUtils.isEmpty(value)) {
                    mEdgSessionParams.clear();
                } else {
                    mEdgSessionParams.parse(value);
                }

                return true;
            }
            if (TextUtils.isEmpty(value)) {
                // The result is whatever remove reports for that key.
                return mEdgSessionParams.remove(key);
            }
            mEdgSessionParams.put(key, value);
            return true;
        }
    }
    /**
     * Follows the same key and value rules as setEdgeParameter but works on the pro set, and
     * unlike setEdgeParameter it does not take sSync.
     */
    public boolean setEdgeProParameter(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (key.equals(Constant.PARAMS)) {
            if (TextUtils.isEmpty(value)) {
                mEdgProParams.clear();
            } else {
                mEdgProParams.parse(value);
            }

            return true;
        }
        if (TextUtils.isEmpty(value)) {
            return mEdgProParams.remove(key);
        }
        mEdgProParams.put(key, value);
        return true;
    }

    /**@if(TECH)
     * 启动一个识别实例，同一时间只能有一个实例
     *
     * @return 0 成功，其他为错误码
     * @endif */
    public int startInst() {
        synchronized (sSync) {
            // The checks run in lifecycle order, so the first missing stage decides the code:
            // 10002 for no engine, 10005 for no resources, 10006 when an instance is already
            // running.
            if (!bInit) {
                return 10002;
            } else if (!bLoadRes) {
                return 10005;
            } else if (bInst) {
                return 10006;
            }
            authed = NetworkChecker.isAuthorized(mContext);
            // When authorization is missing, an auth request is made and 10110 is returned without
            // starting, so the caller has to call startInst again later.
            if (!authed) {
                new AuthHelper().requestAuth(mContext);
                return 10110;
            }else{
                int iLan = mEdgSessionParams.getInt(Constant.LAN_TYPE, 0);
                // 语言类型单独传入，不放入参数串
                mEdgSessionParams.removeKey(Constant.LAN_TYPE);
                // getBytes() encodes the parameter string with the platform default charset.
                int cmd = ESR.StartEdgeEsrInst(iLan, mEdgSessionParams.toString().getBytes());
                VoiceLogger.debug("startInst "+Constant.LAN_TYPE+":" + iLan + " params = " + mEdgSessionParams.toString());
                if (0 != cmd) {
                    VoiceLogger.error("startInst error:" + cmd);
                    return 10007;
                }else{
                    // The instance is marked running only after a zero native result.
                    bInst = true;
                    mStatus = Constant.Status.start;
                }
            }
            return 0;
        }
    }

    /**@if(TECH)
     * 停止识别实例，如有结果，请于停止前获得
     * @endif */
    public void stopInst() {
        synchronized (sSync) {
            // Does nothing when no instance is running; the engine and resources stay loaded, so
            // startInst can be called again right away.
            if (bInst) {
                ESR.StopEdgeEsrInst();
                VoiceLogger.debug("stopInst done");
                bInst = false;
                mStatus = Constant.Status.exited;
            }
        }
    }

    /**@if(TECH)
     * 卸载离线资源
     * @return 0 成功，其他为错误码
     * @endif */
    public int unloadResource() {
        synchronized (sSync) {
            // Makes no native call and returns 0 when resources are not loaded; a native failure
            // returns 10111 and keeps bLoadRes true.
            if (bInit && bLoadRes) {
                int cmd=ESR.UnloadEdgeEsrResource();
                VoiceLogger.error("UnloadEdgeEsrResource :" + cmd);
                if(0 != cmd) {
                    VoiceLogger.error("UnloadEdgeEsrResource error:" + cmd);
                    return 10111;
                }
                else {
                    bLoadRes = false;
                }
            }
            return 0;
        }
    }

    /**@if(TECH)
     * 写入数据
     * @param bData 待识别的语音数据引用，可以多次调用
     * @param iLen 数据长度
     * @param iStatus 数据位置标记:开始包，中间包，结束包
     * @return 0 成功，其他为错误码
     *
     * 注：识别实例启动后才能写数据
     * @endif */
    public int writeAudio(byte[] bData, int iLen, Constant.AudioStatus iStatus) {
        synchronized (sSync) {
            if (!bInst) {
                return 10008;
            } else {
                // Status becomes recording on every write, before the native call, and stays so
                // even if that call fails.
                mStatus = Constant.Status.recording;
                // Logs bData.length rather than iLen, and this line throws if bData is null.
                VoiceLogger.debug("writeAudio :" + bData.length);
                // iLen is passed as given and is not checked against bData.length.
                int cmd=ESR.EdgeEsrWriteAudio(bData,iLen,iStatus.ordinal());
                if (0 != cmd) {
                    VoiceLogger.error("writeAudio error:" + cmd);
                    return 10009;
                } else {
                    return 0;
                }
            }
        }
    }

}
