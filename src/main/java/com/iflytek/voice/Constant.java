/*
 * Holds the string keys and fixed values shared by the recognizer and utility classes. These are
 * session keys stored in SessionParams, resource-path keys read when resources are loaded,
 * language codes stored under LAN_TYPE, and two enums for recognizer state and audio packet
 * position. VoiceUtility reads APPID, SHOW_LOG and LOG_LEVEL when it is built, and
 * VoiceEdgRecognizer reads LAN_TYPE as an int, so the LAN_* codes are numeric strings.
 */
package com.iflytek.voice;

/**@if(TECH)
 * Voice接口相关变量配置
 * @endif */
public class Constant {
    //for SessionParams
    public static final String APPID = "appid";
    public static final String SHOW_LOG = "show_log";
    public static final String LOG_LEVEL = "log_level";
    public static final String TXT_ENCODING = "wesr_param_character_encoding";
    public static final String VAD_ENABLE = "wesr_param_bVadOn";//是否开启端点检测
    public static final String VAD_BOS = "wvad_param_vad_responsetimeout"; // 前端点静音时长（单位ms）
    public static final String VAD_EOS = "wvad_param_vad_speechend";    //后端点静音时长（单位ms）
    public static final String TIME_LIMIT = "wvad_param_vad_speechtimeout";   //最长音频长度（单位ms）
    public static final String RESULT_SEPARATOR ="wesr_param_result_separator";  //结果分隔字符串，用于结果分句
    public static final String POST_ON ="wesr_param_bPostProcOn";  //后处理开启
    public static final String VAD_LNK ="wesr_param_bVadLinkOn";  //VAD联动

    //for initial
    public static final String VAD_RES_PATH ="vad_res_path";
    public static final String LM_RES_PATH ="lm_res_path";
    public static final String HOT_RES_PATH ="hot_res_path";
    public static final String XN_RES_PATH="xn_res_path";
    /**
     * The MLP model path is stored and read under the key yn_res_path, so callers must set that
     * exact key.
     */
    public static final String MLP_RES_PATH="yn_res_path";
    public static final String WORD_RES_PATH="word_res_path";

    public final static String LAN_TYPE="lan_type";
    /**
     * The recognizer reads LAN_TYPE with getInt(LAN_TYPE, 0), so an unset language falls back to
     * 0, the same value as LAN_CN.
     */
    public final static String LAN_CN="0";
    public final static String LAN_EN="1";
    public final static String LAN_RUSSIAN="2";
    public final static String LAN_JAPAN="3";
    public final static String LAN_KOREA="4";
    public final static String LAN_SPANISH="5";
    public final static String LAN_FRENCH="6";
    public final static String LAN_GERMAN="7";
    /**
     * createEngine reads this key from the pro parameters once and passes its value to the native
     * engine as the working directory.
     */
    public final static String EDGE_WORK_DIR = "pWorkDir";

    public static final String WDEC_NBEST = "wdec_param_select_nbest";   //每帧最大保留解码结点数

    /**@if(TECH)
     * 语音识别的状态
     * @endif */
    public enum Status{
        /**
         * isListening counts every state except init, loaded, exiting and exited as listening.
         */
        init,
        loaded,
        start,
        recording,
        waitresult,
        exiting,
        exited
    }
    
    /**@if(TECH)
     * 写入音频数据的位置标记
     * @endif */
    public enum AudioStatus{
        /**
         * The recognizer passes ordinal() to the native write, so BEGIN is 0, CONTINUE is 1 and
         * END is 2; reordering these constants changes what the engine receives.
         */
        ESR_AUDIO_BEGIN,    //开始
        ESR_AUDIO_CONTINUE, //继续
        ESR_AUDIO_END;      //结束
    }

    /**
     * Used as a key in the setParameter methods, it makes the value a whole parameter string that
     * is parsed into the set; an empty value clears the set instead.
     */
    public static final String PARAMS = "params";
    public static final String RESULT_TYPE ="outputtype";
    public static final String RESULT_TIME_OUT ="result_time_out";
}
