/*
 * Checks an emailed code with the server for the given account and emits the Boolean result into
 * the calling flow.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.verifyCodeFlow(
    repository: LoginRepository,
    email: String,
    emailCode: String,
    codeUseWay: String
) {
    // codeUseWay is sent as opt_type, while login_type and source match the fixed values of the
    // reset request.
    val verifyCode = repository.mApi.verifyCode(
        NetApiUtil.createJsonRequestBody(
            "login_id" to email,
            "code" to emailCode,
            "opt_type" to codeUseWay,
            "login_type" to 5,
            "source" to "SampleBrand"
        )
    )
    responseCodeExceptionHandler(verifyCode) {
        emitVerifyCodeResult(verifyCode)
    }
}
