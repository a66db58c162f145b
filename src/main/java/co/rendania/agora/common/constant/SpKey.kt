/*
 * String key names, each equal to its own value, used to store and read settings such as the RTC
 * app ID, the business token and five correction levels.
 */
package co.rendania.agora.common.constant

object SpKey {

    const val RTC_APP_ID = "RTC_APP_ID"


    /**
     * 业务服务授权token
     */
    const val BUSINESS_TOKEN = "BUSINESS_TOKEN"

    /**
     * 校正参数
     */
    const val RATE_LEVEL_1 = "RATE_LEVEL_1"
    const val RATE_LEVEL_2 = "RATE_LEVEL_2"
    const val RATE_LEVEL_3 = "RATE_LEVEL_3"
    const val RATE_LEVEL_4 = "RATE_LEVEL_4"
    const val RATE_LEVEL_5 = "RATE_LEVEL_5"




}
