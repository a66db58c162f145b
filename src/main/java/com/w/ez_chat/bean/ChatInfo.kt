/*
 * Holds one chat entry as mutable fields: message text, its type, a translation, a rule-matched
 * message and an audio path, plus three Boolean flags that default to false.
 */
package com.w.ez_chat.bean

data class ChatInfo(

    /**
     * 消息
     */
    var message: String? = "",

    /**
     * 消息语音 默认false
     */
    var messageVoiceState: Boolean = false,

    /**
     * 消息类型
     */
    var chatType: String? = "",

    /**
     * 翻译的消息
     */
    var translateMessage: String? = "",

    /**
     * 音频路径
     */
    var voicePath: String? = "",

    /**
     * 规则匹配消息
     */
    var ruleMessage: String? = "",

    /**
     * 规则匹配消息状态
     */
    var ruleMessageState: Boolean = false,

    /**
     * 翻译消息状态
     */
    var translateState: Boolean = false
)
