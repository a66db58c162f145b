package com.rendania.upup.base.utils

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.app.ActivityStackManager
import com.therouter.TheRouter

/**
 * Opens the page at a TheRouter path, each pair an extra string; the page is started from the
 * activity on top, or from the application when none is.
 */
fun startActivityByRoute(path: String, vararg params: Pair<String, String?>) {
    val navigator = TheRouter.build(path)
    params.forEach { navigator.withString(it.first, it.second) }
    navigator.navigation(ActivityStackManager.currentActivity ?: BaseApp.context())
}
