/* Stand-in for EasyFloat's LifecycleUtils (see EasyFloat): whether the app is in the foreground. */
package com.lzf.easyfloat.utils

import com.blankj.utilcode.util.AppUtils

object LifecycleUtils {

    @JvmStatic
    fun isForeground(): Boolean = AppUtils.isAppForeground()
}
