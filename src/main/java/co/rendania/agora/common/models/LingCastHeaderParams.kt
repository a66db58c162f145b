/*
 * Device and app values for request headers, each defaulting to an empty string.
 */
package co.rendania.agora.common.models

class LingCastHeaderParams(
    var rendaniaDeviceModel: String = "",
    var rendaniaDeviceMode:String="",
    var rendaniaAppVersion:String="",
    var rendaniaDeviceId:String="",
    var rendaniaDeviceSn:String="",
)
