package co.rendania.w4.ui.ixlefen

import com.rendania.upup.comm.constant.TranslateMode

/** 余额不足：业务码 2020，弹出套餐页 */
object IxleFenUsageBalancePolicy {
    const val ERROR_CODE_USAGE_BALANCE_INSUFFICIENT = 2020

    /**
     * The paywall opens only for code 2020 in one of the five IxleFen modes; the same code from
     * any other mode returns false.
     */
    fun shouldOpenPaywall(errorCode: Int, translateMode: TranslateMode): Boolean {
        if (errorCode != ERROR_CODE_USAGE_BALANCE_INSUFFICIENT) return false
        return when (translateMode) {
            TranslateMode.LIVE_TALK_FACE_TO_FACE,
            TranslateMode.LIVE_TALK_LISTEN,
            TranslateMode.LIVE_TALK_SPEAK,
            TranslateMode.LIVE_TALK_MUSIC,
            TranslateMode.LIVE_TALK_CALL,
            -> true

            else -> false
        }
    }
}
