/*
 * Implements LoginService as a thin facade in which each member other than startThirdLogin
 * forwards to the UserManager object, so all login, guest, policy and recharge state is held there
 * rather than in this class. The top-level function annotated with @ServiceProvider lets TheRouter
 * supply a LoginServiceImpl whenever a LoginService is requested.
 */
package com.rendania.module_login

import android.content.Context

import com.therouter.inject.ServiceProvider
import com.rendania.module_login.tool.UserManager
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.service.login.LoginService

class LoginServiceImpl : LoginService {

    override fun start(context: Context) {
        UserManager.start(context)
    }

    override fun isLogin(): Boolean {
        return UserManager.isLogin
    }

    override fun getUserInfo(): UserBean? {
        return UserManager.user
    }

    override fun removeUserInfo() {
        UserManager.removeUser()
    }

    override fun saveUser(userBean: UserBean?) {
        UserManager.saveUser(userBean)
    }

    override fun logout() {
        UserManager.logout()
    }

    override fun isGuestLogin(): Boolean {
        return UserManager.isGuestLogin
    }

    override fun getLoginMethod(): LoginMethod {
        return UserManager.loginMethod
    }

    override fun startThirdLogin(loginMethod: LoginMethod) {
    }

    /**
     * Computed on every access from UserManager.alreadyShowPrivacy, so nothing is cached in this
     * class.
     */
    override val isPolicyAgreed: Boolean
        get() = UserManager.alreadyShowPrivacy

    override fun addOnLogoutListener(onLogoutListener: () -> Unit) {
        UserManager.addOnLogoutListener(onLogoutListener)
    }

    override fun isFishRechargeAvailable(): Boolean {
        return UserManager.fishCardVisible
    }

    override fun setFishRechargeAvailable(isAvailable: Boolean) {
        UserManager.fishCardVisible = isAvailable
    }
}

@ServiceProvider
fun theRouterServiceProvider(): LoginService {
    return LoginServiceImpl()
}
