/*
 * Builds the configuration singleton from a parameter string. It parses the string, applies the
 * log settings, records the appid for AuthHelper, requests authorization when none is present,
 * then loads the native libraries. A VoiceError from that chain makes createUtility return null
 * instead of throwing, while an empty parameter string throws error 10010. VoiceEdgRecognizer will
 * not create its own singleton until this one exists.
 */
package com.iflytek.voice;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.voice.common.AuthHelper;
import com.iflytek.voice.common.ESR;
import com.iflytek.voice.common.NetworkChecker;
import com.iflytek.voice.common.SessionParams;
import com.iflytek.voice.common.VoiceError;
import com.iflytek.voice.thirdparty.VoiceLogger;

public class VoiceUtility {

    // 键值对参数集
    public SessionParams mSessionParams = new SessionParams();

	// 单例支持
	public final static Object sSync = new Object();
	/**
	 * Set only by a successful createUtility; later calls return the existing instance and ignore
	 * their params.
	 */
	private static VoiceUtility sUtility = null;
    private String appid = null;

    // 应用上下文
    private Context mContext = null;
    
	/**
	 * 创建Utility单例
	 */
	public static synchronized VoiceUtility createUtility(Context context, String params) throws VoiceError {
        VoiceLogger.debug("VoiceUtility createUtility");
        // The empty check runs before the singleton check, so it throws even when an instance
        // already exists.
        if (TextUtils.isEmpty(params)) {
            throw new VoiceError(10010);
        }
		synchronized (sSync) {
			if (sUtility == null) {
				try {
					sUtility = new VoiceUtility(context, params);
				} catch (VoiceError e) {
					sUtility = null;
					VoiceLogger.error("init failed");
				}
			}
		}

		return sUtility;
	}
	
	public static synchronized VoiceUtility getUtility() {
		return sUtility;
	}

    
    /**
     * 构造函数，配置信息读取
     * @param context
     * 
     */
    private VoiceUtility(Context context, String params) throws VoiceError {
    	mContext = context.getApplicationContext();
        // Parsing must come first, because appid, show_log and log_level are all read from the
        // parsed set.
        setParameter(Constant.PARAMS, params);
        //先获取appid
        String sid = mSessionParams.getString(Constant.APPID);
        VoiceLogger.setShowLog(mSessionParams.getBoolean(Constant.SHOW_LOG, false));
        VoiceLogger.setLogLevel(mSessionParams.getInt(Constant.LOG_LEVEL, 2));
        // A missing appid aborts construction, and createUtility then returns null.
        if (TextUtils.isEmpty(sid)) {
            throw new VoiceError();
        }
        appid = sid;
        AuthHelper.setAppid(sid);
        // 检查授权状态
        if (!NetworkChecker.isAuthorized(mContext)){
            new AuthHelper().requestAuth(mContext);
        }
        try {
            // A failed library load throws, which createUtility turns into a null result.
            if (!loadLibraries()) {
                throw new VoiceError();
            }
        } catch (Exception e) {
            // 库加载异常时初始化失败
            throw new VoiceError();
        }
    }

    /**
     * 加载本地库
     * @return 全部加载成功返回true
     */
    private boolean loadLibraries() {
        // The result for c++_shared is ignored; only dfmlp, EdgeEsr and voice decide the return
        // value.
        ESR.loadLibrary("c++_shared");
        boolean edgFlg1 = ESR.loadLibrary("dfmlp");
        boolean edgFlg2 = ESR.loadLibrary("EdgeEsr");
        boolean edgFlg = edgFlg1 && edgFlg2;
        boolean flag = ESR.loadLibrary("voice");
        VoiceLogger.debug("loadLibraries esr:" + flag + "&voice:" + flag);
        return flag && edgFlg;
    }


    /**
     * 返回应用对应appid
     * @return String appid
     */
    public String getAppid() {
    	return appid;
    }

    /**
     * 设置参数
     * @param key 键值名称，为PARAMS时value为整串参数
     * @param value 键值对应的值，为空时删除该键
     * @return boolean true 设置成功，false 设置失败
     */
    public boolean setParameter(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Same rules as the recognizer setters, but no lock is taken here.
        if (key.equals(Constant.PARAMS)) {
            if (TextUtils.isEmpty(value)) {
                mSessionParams.clear();
            } else {
                mSessionParams.parse(value);
            }

            return true;
        }
        if (TextUtils.isEmpty(value)) {
            // An empty value removes the key, and the result is whatever remove reports.
            return mSessionParams.remove(key);
        }
        mSessionParams.put(key, value);
        return true;
    }
}
