/*
 * Logs in by email. The password is RSA-encrypted and sent as JSON together with the email and
 * fixed login_type and source values. The response code then picks the outcome. On success, tokens
 * read from the response headers are stored in TokenManager before the user is emitted.
 */
package com.rendania.module_login.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.utils.NetApiUtil
import com.rendania.upup.comm.utils.RSAUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * description 邮箱登录流
 */
internal suspend fun FlowCollector<UserBean>.emailLoginFlow(
    password: String,
    repository: LoginRepository,
    email: String
) {
    val encrypted = RSAUtil.encrypt(password)
    logD("encryptedPassword=\n" + encrypted)
    // The !! makes a null result from loginByEmail throw a NullPointerException before any body is
    // read.
    repository.mApi.loginByEmail(
        NetApiUtil.createJsonRequestBody(
            "login_id" to email,
            "password" to encrypted,
            "login_type" to 5,
            "source" to "Rendania"
        )
    )!!.apply {
        val response = body()
        // Only these two codes succeed or keep tokens. Any other code throws a ReasonException, and
        // a null body throws an IllegalStateException.
        if (response != null && response.code == ReasonCodeEnum.Success.code) {
            TokenManager.apply {
                // A missing header stores an empty string rather than null, so any earlier token
                // is overwritten either way.
                accessToken = raw().headers["Authorization"] ?: ""
                refreshToken = raw().headers["refresh-token"] ?: ""
            }
            // If a success body carries null data, this throws a NullPointerException after the
            // tokens have already been stored.
            emit(response.data!!)
        } else if (response != null && response.code == ReasonCodeEnum.CancelRegistration.code) {
            // 已注销账号：仍保存令牌，再抛出原因码
            TokenManager.apply {
                accessToken = raw().headers["Authorization"] ?: ""
                refreshToken = raw().headers["refresh-token"] ?: ""
            }
            // The tokens stay stored even though the flow ends with this exception. The empty
            // message leaves callers only the code to go by.
            throw ReasonException(ReasonCodeEnum.CancelRegistration.code, "")
        } else if (response != null) {
            throw ReasonException(response.code, "")
        } else {
            throw IllegalStateException("Empty login response body")
        }
    }
}
