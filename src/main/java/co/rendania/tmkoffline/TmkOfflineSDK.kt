package co.rendania.tmkoffline

/**
 * SDK 入口。
 */
object TmkOfflineSDK {

    /**
     * 获取 SDK 版本号。
     *
     * @return 版本号
     */
    fun getVersion(): String {
        // Fixed string that is not read from build metadata.
        return "2.0.17"
    }
}
