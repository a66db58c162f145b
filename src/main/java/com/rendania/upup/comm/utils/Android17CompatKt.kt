/*
 * Extension that adds the local network permission to an XXPermissions chain on SDK 37+ and
 * returns the same builder.
 */
@file:JvmName("Android17CompatKt")

package com.rendania.upup.comm.utils

import com.hjq.permissions.XXPermissions

/**
 * 需要时为权限申请追加本地网络权限。
 */
fun XXPermissions.withAndroid17LocalNetwork(): XXPermissions {
    if (Android17Compat.needsLocalNetworkPermission()) {
        permission(Android17Compat.ACCESS_LOCAL_NETWORK)
        unchecked()
    }
    return this
}
