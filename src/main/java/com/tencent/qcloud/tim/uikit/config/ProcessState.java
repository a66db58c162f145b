/*
 * Enumerates processing stages, each pairing a numeric type code with a description string; the
 * codes step by 100, from NONE at 100 to TTS at 500.
 */
package com.tencent.qcloud.tim.uikit.config;

public enum ProcessState {

    /**
     * 无状态
     */
    NONE(100, "无状态"),
    /**
     * 拾音
     */
    PICK(200, "拾音"),
    /**
     * 语音识别
     */
    ASR(300, "语音识别"),
    /**
     * 翻译
     */
    MT(400, "翻译"),
    /**
     * 合成语音
     */
    TTS(500, "合成语音");

    private final String desc;
    private final int type;

    ProcessState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the assigned code, not the ordinal, so NONE gives 100 rather than 0.
     */
    public int getType() {
        return type;
    }
}
