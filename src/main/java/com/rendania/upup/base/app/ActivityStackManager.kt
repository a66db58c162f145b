package com.rendania.upup.base.app

import android.app.Activity

/**
 * The app's live activities in the order they were created, fed by ActivityLifecycleCallbacksImpl.
 */
object ActivityStackManager {

    private val activityStack = mutableListOf<Activity>()

    /**
     * The newest activity that is not destroyed yet, or null when none is.
     */
    val currentActivity: Activity?
        get() = activityStack.lastOrNull()

    fun addActivityToStack(activity: Activity) {
        activityStack.add(activity)
    }

    fun popActivityToStack(activity: Activity) {
        activityStack.remove(activity)
    }

    fun finishAllActivity() {
        activityStack.toList().forEach { if (!it.isFinishing) it.finish() }
        activityStack.clear()
    }
}
