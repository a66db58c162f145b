/*
 * Launches a coroutine on PreMain that runs getMessageExample2Result on Dispatchers.IO and logs
 * the result. A code of 0 with non-null content goes to the view; any other code calls the view's
 * error callback and shows the result message as a toast.
 */
package com.w.ez_chat

import com.rendania.upup.base.utils.logD
import com.zicheng.net.cxhttp.CxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PreMain.getMessageExample2Launch(http: CxHttp): Job {
    return launch {
        val result = withContext(Dispatchers.IO) {
            getMessageExample2Result(http)
        }
        logD("getMessageExample2: $result", tag)
        // A code of 0 with null data or null content ends without any view callback.
        when (result.code) {
            0 -> {
                result.data?.content?.let {
                    view?.resultExampleMsg2(it)
                }
            }
            else -> {
                view?.errorExample()
                showCustomToast(result.message)
            }
        }
    }
}
