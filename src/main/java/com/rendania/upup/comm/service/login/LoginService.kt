/*
 * Declares the login contract: policy consent, login and guest state, stored user info, login
 * method, third-party login, logout with listeners, and a fish-recharge availability flag.
 * LoginServiceImplWrap reaches an implementation through TheRouter.
 */
package com.rendania.upup.comm.service.login

import android.content.Context
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean

interface LoginService {
    val isPolicyAgreed: Boolean

    fun isFishRechargeAvailable(): Boolean

    fun setFishRechargeAvailable(isAvailable: Boolean)

    fun isLogin(): Boolean

    fun isGuestLogin(): Boolean

    fun getUserInfo(): UserBean?

    fun saveUser(userBean: UserBean?)

    fun removeUserInfo()

    fun getLoginMethod(): LoginMethod

    fun startThirdLogin(loginMethod: LoginMethod)

    fun logout()

    fun start(context: Context)
    fun addOnLogoutListener(onLogoutListener: () -> Unit)
}
