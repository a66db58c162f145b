/*
 * Registers an account by email. The password is RSA-encrypted and sent as JSON with the email,
 * the verification code and fixed login_type and source values. From the reply, the new user's id
 * is passed to the Sensors analytics SDK login, header tokens are stored in TokenManager, and the
 * user is emitted.
 */
package com.rendania.module_login.ui.repo

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.utils.NetApiUtil
import com.rendania.upup.comm.utils.RSAUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * description 邮箱注册后发射结果到流
 */
internal suspend fun FlowCollector<UserBean>.registerFlow(
    email: String,
    password: String,
    code: String,
    repository: LoginRepository
) {
    logD("$email,$code", "requestRegister")
    val encrypted = RSAUtil.encrypt(password)
    repository.mApi.register(
        NetApiUtil.createJsonRequestBody(
            "login_id" to email,
            "password" to encrypted,
            "login_type" to 5,
            "source" to "Rendania",
            "code" to code
        )
    )!!.apply {
        // A null body or null data throws here, before any token is stored or anything is emitted.
        SensorsDataAPI.sharedInstance().login(body()!!.data!!.id.toString())
        TokenManager.apply {
            accessToken = raw().headers["Authorization"] ?: ""
            refreshToken = raw().headers["refresh-token"] ?: ""
        }
        logD(body()?.data.toString(), "注册结果")
        emit(body()!!.data!!)
    }
}
