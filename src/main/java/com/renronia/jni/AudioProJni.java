package com.renronia.jni;

public class AudioProJni {

    private static AudioProJni sAudioProJni = null;

    private AudioProJni() {
    }

    public static AudioProJni getInstance() {
        // Checks again inside the lock so only one instance is created when two threads race.
        if (sAudioProJni == null) {
            synchronized (AudioProJni.class) {
                if (sAudioProJni == null) {
                    sAudioProJni = new AudioProJni();
                }
            }
        }
        return sAudioProJni;
    }

    static {
        // Runs on first use of the class, before any native method can be called. A missing
        // library fails here.
        System.loadLibrary("audioSep");
    }

    /**
     * Native status codes: success is 1, not 0. These are instance fields, so read them through
     * getInstance().
     */
    public final int RTMSG_OK = 1;
    public final int RTMSG_KO = -1;
    public final int VAD_STATE_SIL = 0;
    public final int VAD_STATE_ON = 1;
    public final int VAD_STATE_END = 2;

    public native int InitHianSep(String strAppId);						// 初始化

    public native int SetHianSep(int iFrontNum,				// 前 VAD 有效语音判断帧数
            float fFrontThs,				// 前 VAD 有效语音判断门限
            int iEndNum,					// 后 VAD 非语音判断帧数
            float fEndThs,				// 后 VAD 非语音判断门限
            int iAngleLoc,				// 目标方向角
            int iBwParam,				// 波束参数
            int iNrFlag,					// 降噪标志
            int iGain);					// 独立通道求增益：(等效)振幅增益倍数：10 的N次幂

    // 分离接口
    public native int DealHianSep(
            short[] pInPcm,		// 输入（麦克风）音频流：单声道16K 2 字节
            short[] pOutPcm,		// 输出分离（增益后）音频流：单声道16K 2 字节
            float[] pfEnergyRatio,		// [out] 左右通道能量比值，iAngleWay[in]为 ABSCISSA 时有效，其他情况可忽略。
            short[] pVadStateWay);		// [out] 引桥检测：VAD_STATE_SIL VAD_STATE_ON VAD_STATE_END，iAngleWay[in]为 ABSCISSA || FULLAXIS 时有效，其他情况可忽略。

    public native int FreeHianSep();				// 释放

    /**
     * Values for iAngleLoc in SetHianSep.
     */
    public final int ORDINATE = 0;	// y轴(腋下)
    public final int ABSCISSA = 1;	// x轴(肩胛方向)
    public final int FULLAXIS = 2;	// 全轴(无方向概念)

    public float m_fREngValue;			///< 右通道波束能量（dB）(进一步加权后的功率的对数)
    public float	m_fLEngValue;			///< 左通道波束能量（dB）(进一步加权后的功率的对数)
    public int m_iRVadFlag;				///< 右通道VAD结果标记（波束为全轴时没有意义）
    public int	m_iLVadFlag;				///< 左通道VAD结果标记（波束为全轴时没有意义）
}
