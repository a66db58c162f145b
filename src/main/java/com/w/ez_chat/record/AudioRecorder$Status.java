package com.w.ez_chat.record;

/**
 * Reordering these constants changes their ordinal() and compareTo() results.
 */
public enum AudioRecorder$Status {
        // 未开始
        STATUS_NO_READY,
        // 预备
        STATUS_READY,
        // 录音
        STATUS_START,
        // 暂停
        STATUS_PAUSE,
        // 停止
        STATUS_STOP
    }
