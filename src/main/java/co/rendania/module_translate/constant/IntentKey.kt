/*
 * String keys for passing values between screens; each value equals its constant name, except
 * ZeroTotalTimes.
 */
package co.rendania.module_translate.constant

object IntentKey {
    const val FirstIncomeIntroduce="FirstIncomeIntroduce"
    const val ModeUtil="ModeUtil"
    const val TranslateMode="TranslateMode"
    const val ZeroTotalTimes="Zero录音总时长"
    const val HistoryList="HistoryList"
    const val MsgList="MsgList"
    const val Product="Product"
    const val HistoryEntity="HistoryEntity"
    const val UnNameDeviceMap="UnNameDeviceMap"
    const val LocateToIndex="LocateToIndex"
}
