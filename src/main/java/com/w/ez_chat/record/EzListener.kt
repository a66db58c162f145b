/*
 * Process-wide relay that holds at most one screen listener and one SDK listener and forwards
 * calls to whichever is registered. Each register call replaces the earlier listener, and every
 * forward before registration silently does nothing.
 */
package com.w.ez_chat.record

class EzListener private constructor() {
    // 这个接口是给界面更新用的
    private var ezMainListener: EzDelegateInterface.EzMainInterface? = null
    private var ezSDKListener: EzDelegateInterface.EzSDKInterface? = null

    companion object {
        // 单例
        val instance: EzListener by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EzListener()
        }
    }

    /**
     * Lets callers check whether the screen side is attached before relying on forwarded calls.
     */
    fun isInitMainListener(): Boolean {
        return ezMainListener != null
    }

    // 刷新界面
    fun refreshListener() {
        ezMainListener?.refreshListener()
    }

    // 关闭页面
    fun pageFinish() {
        ezMainListener?.pageFinish()
    }

    // 刷新UI
    fun refreshUI(msg: String){
        ezSDKListener?.refreshUI(msg)
    }

    // 初始化监听
    fun registerMainListener(listener: EzDelegateInterface.EzMainInterface) {
        ezMainListener = listener
    }

    // 初始化SDK 的监听
    fun registerSDKListener(listener: EzDelegateInterface.EzSDKInterface) {
        ezSDKListener = listener
    }

    // 发送text到服务器
    fun sendTextToLLMServer(text: String) {
        ezSDKListener?.sendTextToLLMServer(text)
    }

    //开始录音
    fun startSoundRecording(code: String) {
        // Maps a short code to a locale tag, so "zh" becomes "zh-CN"; any unlisted code, such as
        // "fr", forwards an empty string.
        var lang = ""
        when(code) {
            "en" -> {
                lang = "en-US"
            }
            "zh" -> {
                lang = "zh-CN"
            }
            "es" -> {
                lang = "es-ES"
            }
        }
        ezMainListener?.startSoundRecording(lang)
    }

    // 结束录音
    fun stopSoundRecording(b:Boolean){
        ezMainListener?.stopSoundRecording(b)
    }
}
