/*
 * Wraps the native separation engine as a lazily created single instance. The constructor
 * initialises the engine with strAppId and then pushes the default parameter fields, so the native
 * settings start out matching the cached values. setParams calls the engine again only when an
 * argument differs from the cache, and it updates the cache only when the engine reports success.
 * init and release do no work.
 */
package com.renronia;

import co.rendania.speech.utils.AiSpeechLogUtil;

import com.renronia.jni.AudioProJni;

import java.util.Objects;

public class HianAudioSep {
    private final static String TAG = "HianAudioSep";

    private String strAppId = "YOUR_APP_ID";
    private static HianAudioSep instance = null;
    private boolean inited = false;

    /**************************************************************************
     const int& iFrontNum,					// 前 VAD 有效语音判断帧数
     const float& fFrontThs,					// 前 VAD 有效语音判断门限
     const int& iEndNum,						// 后 VAD 非语音判断帧数
     const float& fEndThs,					// 后 VAD 非语音判断门限
     const int& iAngleLoc,					// 目标方向角
     const int& iBwParam,					// 波束参数
     const int& iNrFlag,						// 降噪标志
     const int& iGain						// 独立通道求增益
     **************************************************************************/

    private int iFrontNum = 10;
    private int iEndNum = 22;
    private float fFrontThs = 5;
    private float fEndThs = 2;
    /**
     * The default target direction is the ABSCISSA constant of the JNI wrapper.
     */
    private int iAngleLoc = AudioProJni.getInstance().ABSCISSA;
    private int iBwParam = 14;
    private int iNrFlag = 1;
    private int iGain = 6;

    /**
     * 初始化分离
     */
    public HianAudioSep() {
        int result = AudioProJni.getInstance().InitHianSep(strAppId);
        // A failed init is only logged; construction goes on and SetHianSep is still called.
        if (result != AudioProJni.getInstance().RTMSG_OK) {
            AiSpeechLogUtil.e(TAG, "InitHianVad Error!");
        }
        AiSpeechLogUtil.e(TAG, "init: InitHianSep");

        // Sends the field defaults so the engine's settings agree with the cached copy that
        // setParams compares against.
        result = AudioProJni.getInstance().SetHianSep(iFrontNum, fFrontThs, iEndNum,
                fEndThs, iAngleLoc, iBwParam, iNrFlag, iGain);
        AiSpeechLogUtil.d(TAG, "init: SetHianSep:" +
                (result == AudioProJni.getInstance().RTMSG_OK ? "true" : "false"));
    }

    public static HianAudioSep getInstance() {
        // The first call runs the constructor and so the native init; later calls return the same
        // object.
        if (instance == null) {
            instance = new HianAudioSep();
        }
        return instance;
    }

    public boolean init() {
        // Always reports success, because the engine is set up in the constructor.
        return true;
    }

    public void release() {
    }

    public boolean setParams(int iFrontNum,
                             float fFrontThs,
                             int iEndNum,
                             float fEndThs,
                             int iAngleLoc,
                             int iBwParam,
                             int iNrFlag,
                             int iGain) {
        // Compares all eight arguments with the cached values. For example, passing the defaults
        // (10, 5, 22, 2, ABSCISSA, 14, 1, 6) matches every field, skips the native call and
        // returns true.
        if (!(this.iFrontNum == iFrontNum && this.fFrontThs == fFrontThs
                && this.iEndNum == iEndNum && this.fEndThs == fEndThs
                && this.iAngleLoc == iAngleLoc && this.iBwParam == iBwParam
                && this.iNrFlag == iNrFlag && this.iGain == iGain)) {

            int result = AudioProJni.getInstance().SetHianSep(iFrontNum, fFrontThs, iEndNum,
                    fEndThs, iAngleLoc, iBwParam, iNrFlag, iGain);
            AiSpeechLogUtil.e(TAG, "setParams: SetHianSep:"+
                    (result == AudioProJni.getInstance().RTMSG_OK ? "true" : "false"));

            // The cache changes only on success, so after a failure a repeat call with the same
            // arguments tries the engine again.
            if (result == AudioProJni.getInstance().RTMSG_OK) {
                this.iFrontNum = iFrontNum;
                this.fFrontThs = fFrontThs;
                this.iEndNum = iEndNum;
                this.fEndThs = fEndThs;
                this.iAngleLoc = iAngleLoc;
                this.iBwParam = iBwParam;
                this.iNrFlag = iNrFlag;
                this.iGain = iGain;
            }

            return result == AudioProJni.getInstance().RTMSG_OK;
        }
        return true;

    }

}
