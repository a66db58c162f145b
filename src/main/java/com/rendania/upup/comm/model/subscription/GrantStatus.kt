package com.rendania.upup.comm.model.subscription

/**
 * 发放状态
 *
 * @property value API 状态值
 */
enum class GrantStatus(val value: String) {
    /** 待发放 */
    PENDING("pending"),

    /** 已发放 */
    GRANTED("granted"),

    /** 同步中 */
    SYNCING("syncing"),

    /** 已同步 */
    SYNCED("synced"),

    /** 失败 */
    FAILED("failed"),

    /** 已撤销 */
    REVOKED("revoked"),

    /** 已过期 */
    EXPIRED("expired");

    companion object {
        /** 从 API 字符串转换 */
        fun from(value: String?): GrantStatus? {
            // Case-sensitive exact match, unlike GrantInfo.channelEnum, which lowercases. Null or
            // unknown status yields null, so isGranted returns false.
            return entries.firstOrNull { it.value == value }
        }
    }
}
