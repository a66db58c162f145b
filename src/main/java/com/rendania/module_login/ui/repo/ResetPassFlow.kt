/*
 * Posts a password reset for an email account, encrypting the new password first, and emits the
 * server's Boolean result into the calling flow through emitResetPassResult.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.utils.NetApiUtil
import com.rendania.upup.comm.utils.RSAUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Boolean>.resetPassFlow(repository: LoginRepository, password: String, email: String, code: String) {
    // The new password is RSA-encrypted before it is sent
    val encrypt = RSAUtil.encrypt(password)
    // The email is sent as login_id, and login_type and source are fixed values for every reset
    // request.
    val resetPass = repository.mApi.resetPass(
        NetApiUtil.createJsonRequestBody(
            "login_id" to email,
            "password" to encrypt,
            "code" to code,
            "login_type" to 5,
            "source" to "SampleBrand"))
    responseCodeExceptionHandler(resetPass) {
        emitResetPassResult(resetPass)
    }

}
