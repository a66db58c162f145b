/*
 * Debug audio switches, logging switches and the log directory. The default directory comes from
 * the app's internal cache path, is worked out each time an instance is built, and ends with a
 * slash.
 */
package co.rendania.agora.common.models

import com.blankj.utilcode.util.PathUtils

class LingCastParams(
    // 保存输入的原始数据（重采样前）
    var saveDebugAudio: Boolean = false,
    var saveAgoraAudio: Boolean = false,
    var enableLogToFile: Boolean = true,
    var enableLogToLogCat: Boolean = true,
    // 日志文件目录，默认不用传，取默认值即可
    var customLogFileDir: String = "${PathUtils.getInternalAppCachePath()}/Log/lingcast/",
)
