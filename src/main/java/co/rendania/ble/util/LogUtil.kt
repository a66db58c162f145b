/*
 * Gates debug and error logging by a numeric level and sends each permitted message either to an
 * installed callback or to android.util.Log. Debug calls need a level of at least 2 and error
 * calls at least 1. When a callback is set it gets 2 or 1 as its level, and the call returns 0
 * instead of Log's result.
 */
package co.rendania.ble.util

import android.util.Log

internal object LogUtil {
    /**
     * Starts at 0, so nothing is logged until setLogLevel raises it.
     */
    private var logLevel: Int = 0

    private var mCallback: ((level: Int, tag: String?, msg: String?, throwable: Throwable?) -> Unit)? = null;

    fun d(tag: String?, msg: String?): Int {
        if (LogUtil.logLevel < 2) {
            return 0
        }

        val justCall = mCallback
        if (justCall != null) {
            justCall(2, tag, msg, null)
            return 0
        }

        // A null msg throws here; the Throwable overload passes msg through unchanged.
        return Log.d(tag, msg!!)
    }

    fun e(tag: String?, msg: String?): Int {
        if (LogUtil.logLevel < 1) {
            return 0
        }

        val justCall = mCallback
        if (justCall != null) {
            justCall(1, tag, msg, null)
            return 0
        }

        return Log.e(tag, msg!!)
    }

    fun d(tag: String?, msg: String?, tr: Throwable?): Int {
        if (LogUtil.logLevel < 2) {
            return 0
        }

        val justCall = mCallback
        if (justCall != null) {
            justCall(2, tag, msg, tr)
            return 0
        }

        return Log.d(tag, msg, tr)
    }

    fun e(tag: String?, msg: String?, tr: Throwable?): Int {
        if (LogUtil.logLevel < 1) {
            return 0
        }

        val justCall = mCallback
        if (justCall != null) {
            justCall(1, tag, msg, tr)
            return 0
        }

        return Log.e(tag, msg, tr)
    }

    fun setLogLevel(level: Int) {
        LogUtil.logLevel = level
    }

    /**
     * Pass null to go back to Log.
     */
    fun setLogCallback(callback: ((Int, String?, String?, Throwable?) -> Unit)?) {
        mCallback = callback;
    }
}
