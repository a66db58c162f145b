/*
 * Routes to the main tab screen, passing the home device route as RouteUrl.
 */
package com.rendania.module_login.tool

import android.content.Intent
import com.therouter.TheRouter

object LoginActivityUtil {
    fun startMainTab() {
        // NEW_TASK allows starting without an Activity; CLEAR_TOP drops screens above an existing
        // instance.
        TheRouter.build("/module_main/MainTabActivity")
            .withString("RouteUrl", "/module_home/HomeDevice")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
}
