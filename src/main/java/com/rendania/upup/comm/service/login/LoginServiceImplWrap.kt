/*
 * Forwards login calls to the LoginService that TheRouter supplies on first use. When no service
 * is found, Boolean reads return false, actions are skipped and userInfo is null, while
 * loginMethod uses !! and throws.
 */
package com.rendania.upup.comm.service.login

import android.content.Context
import com.therouter.TheRouter
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean

object LoginServiceImplWrap  {

    /**
     * by lazy keeps the first lookup result, null included, for all later calls.
     */
    val service: LoginService? by lazy { TheRouter.get(LoginService::class.java) }
    val isPolicyAgreed: Boolean
        get() = (service?.isPolicyAgreed?:false)
    val isFishRechargeAvailable: Boolean
        get() = service?.isFishRechargeAvailable()?:false
    val isLogin: Boolean
        get() = service?.isLogin()?:false

    val isGuestLogin: Boolean
        get() = service?.isGuestLogin()?:false
    val userInfo: UserBean?
        get() = service?.getUserInfo()
    val loginMethod: LoginMethod
        get() = service?.getLoginMethod()!!

    // Callers also call the getters above as functions.
    @JvmName("checkFishRechargeAvailable")
    fun isFishRechargeAvailable() = isFishRechargeAvailable
    /**
     * Each function here has the same JVM signature as its property's getter, for example
     * isLogin() and the isLogin getter. Each function therefore needs its own JvmName to compile.
     */
    @JvmName("checkLogin")
    fun isLogin() = isLogin
    @JvmName("checkGuestLogin")
    fun isGuestLogin() = isGuestLogin
    @JvmName("readUserInfo")
    fun getUserInfo() = userInfo

    init {
        // Runs once, when the object is first accessed.
        TheRouter.inject(this)
    }

    fun setFishRechargeAvailable(isAvailable: Boolean) = service?.setFishRechargeAvailable(isAvailable)

    fun saveUser(userBean: UserBean?) = service?.saveUser(userBean)

    fun removeUserInfo() {
        service?.removeUserInfo()
    }

    fun startThirdLogin(loginMethod: LoginMethod) {
        service?.startThirdLogin(loginMethod)
    }

    fun logout() {
        service?.logout()
    }

    fun start(context: Context) {
        service?.start(context)
    }

    fun addOnLogoutListener(onLogoutListener: () -> Unit) {
        service?.addOnLogoutListener(onLogoutListener)
    }
}
