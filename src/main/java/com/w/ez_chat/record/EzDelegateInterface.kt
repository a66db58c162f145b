/*
 * Callback contracts that split updates between the screen side and the SDK side.
 */
package com.w.ez_chat.record

interface EzDelegateInterface {

    // 接口类，界面显示刷新
    interface EzMainInterface {
        fun refreshListener()

        // 结束app
        fun pageFinish()

        // 说话状态，用这个接口展示
        fun startSoundRecording(code: String)

        // 说话状态，用这个接口展示
        fun stopSoundRecording(stop: Boolean)
    }

    // 接口类，SDK更新消息
    interface EzSDKInterface {
        /**
         * SDK-side callbacks; they are only reached through EzListener after registerSDKListener.
         */
        fun refreshUI(msg: String)
        fun sendTextToLLMServer(text: String)
    }
}
