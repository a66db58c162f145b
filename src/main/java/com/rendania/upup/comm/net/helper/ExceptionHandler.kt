/*
 * Turns a backend result code into a success callback or a thrown exception. One overload takes a
 * bare code and message, the other a whole BaseResponse.
 */
package com.rendania.upup.comm.net.helper

import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.base.BaseResponse

@JvmOverloads
@Throws(ResponseException::class)
suspend fun responseCodeExceptionHandler(code: Int, msg: String?, successBlock: suspend () -> Unit = {}) {
    // Only the ERROR code shows a user toast, and it falls back to the enum's own message when msg
    // is null.
    if (code == ResponseCodeEnum.ERROR.code) {
        showToast(msg ?: ResponseCodeEnum.ERROR.message)
        throw ResponseException(ResponseCodeEnum.ERROR, msg ?: "")
    }

    if (code != ReasonCodeEnum.Success.code) {
        throw ResponseException(ResponseCodeEnum.ERROR, msg ?: "")
    }
    successBlock.invoke()
}

@JvmOverloads
@Throws(ResponseException::class)
suspend fun <T : Any?> responseCodeExceptionHandler(response: BaseResponse<T>, successBlock: suspend () -> Unit = {}
) {
    if (response.code == ReasonCodeEnum.Success.code) {
        successBlock.invoke()
        return
    }

    // Failures other than ERROR throw ReasonException with the raw code and the response data, so
    // callers can match a specific ReasonCodeEnum value.
    if (response.code != ResponseCodeEnum.ERROR.code) {
        showDebugToast("${response.code}(${response.message})")
        throw ReasonException(response.code, response.message ?: "no reason", response.data)
    }else {
        throw ResponseException(ResponseCodeEnum.ERROR, response.message ?: "")
    }
}
