/*
 * Keeps the session in key-value storage through SpUtils: the user as JSON, the login method, the
 * last email, saved account passwords, an anonymous id and display flags. Login state is derived,
 * not stored: isLogin is true whenever the stored user JSON parses to an object. logout clears
 * session state, then fires and discards the registered callbacks.
 */
package com.rendania.module_login.tool

import android.content.Context
import co.rendania.stat.FTStatManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.therouter.TheRouter
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.TokenManager
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.UUID

object UserManager {

    private const val LOCAL_USER = "LocalUser"
    private const val LOGIN_EMAIL = "LoginEmail"
    private const val FISH_CARD_VISIBLE = "FISH_CARD_VISIBLE"
    private const val LOGIN_HISTORY = "LOGIN_HISTORY"

    /**
     * 是否展示fishCard视图
     */
    var fishCardVisible: Boolean
        set(value) {
            SpUtils.putBoolean(FISH_CARD_VISIBLE, value)
        }
        get() = SpUtils.getBoolean(FISH_CARD_VISIBLE, false)

    /**
     * Held in memory only, so it starts false in each process, and logout resets it.
     */
    var isFishRechargeAvailable = false

    val isLogin: Boolean
        get() = null != user

    var loginEmail
        set(email) {
            SpUtils.put(LOGIN_EMAIL, email)
        }
        get() = SpUtils.getString(LOGIN_EMAIL, "")

    /**
     * Setting it also updates the analytics guest flag; reading falls back to Unknown when nothing
     * is stored.
     */
    var loginMethod
        set(value) {
            SpUtils.putParcelable(LoginMethod::class.java.name, value)
            SensorsUtil.refreshGuestSuperProperty(value == LoginMethod.Guest)
        }
        get() = SpUtils.getParcelable(LoginMethod::class.java.name, LoginMethod::class.java)
            ?: LoginMethod.Unknown

    val isGuestLogin: Boolean
        get() = loginMethod == LoginMethod.Guest

    /**
     * 存储登录历史
     */
    fun saveLoginHistory(account: String, pwd: String) {
        // Read-modify-write: an existing entry for the same account is overwritten, then the whole
        // map is saved back as JSON.
        val accountHis = getLoginAccountHis()
        accountHis[account] = pwd
        SpUtils.put(LOGIN_HISTORY, GsonUtils.toJson(accountHis))
    }

    fun getLoginPwd(account: String): String {
        return getLoginAccountHis()[account] ?: ""
    }

    /**
     * 获取登录的邮箱 密码
     */
    fun getLoginAccountHis(): HashMap<String, String> {
        // Returns a fresh map on each call, or an empty map when the stored JSON yields null;
        // changing it persists nothing until saveLoginHistory writes.
        return GsonUtils.fromJson<HashMap<String, String>>(
            SpUtils.getString(LOGIN_HISTORY, ""),
            object : TypeToken<HashMap<String, String>>() {}.type
        )
            ?: HashMap<String, String>()
    }

    private val onLogoutListenerList = mutableListOf<() -> Unit>()

    fun addOnLogoutListener(listener: () -> Unit) {
        onLogoutListenerList.add(listener)
    }

    private fun removeAllOnLogoutListener() {
        onLogoutListenerList.clear()
    }

    /**
     * Only ever sets Guest; passing false leaves the current login method untouched.
     */
    fun setGuestLogin(isGuest: Boolean) {
        if (isGuest) {
            loginMethod = LoginMethod.Guest
        }
    }

    /**
     * Generated once and persisted, so later calls return the same id; logout does not clear it.
     */
    fun getAnonId(): String {
        var anonId = SpUtils.getString("ANON_ID", "")
        if (anonId.isEmpty()) {
            anonId = UUID.randomUUID().toString()
            SpUtils.putString("ANON_ID", anonId)
        }
        return anonId
    }

    fun start(context: Context) {
        TheRouter.build("/module_login/LoginActivity").navigation(context)
    }

    /**
     * Listeners run after the user and tokens are cleared, so they already see isLogin as false.
     * They are then removed, so each registration fires at most once.
     */
    fun logout() {
        removeUser()
        isFishRechargeAvailable = false
        loginMethod = LoginMethod.Unknown
        MineServiceImplWrap.clearMineBean()
        TokenManager.clearAllTokens()
        SubscriptionManager.clear()
        onLogoutListenerList.forEach {
            it.invoke()
        }
        removeAllOnLogoutListener()
    }

    val user: UserBean?
        get() {
            // Parses on every read and returns a new object; removeUser stores empty text, which
            // Gson turns into null.
            val userJson = SpUtils.getString(LOCAL_USER, "")
            return Gson().fromJson(userJson, UserBean::class.java)
        }

    fun saveUser(user: UserBean?) {
        // A null user only logs an error; any previously stored user stays in place.
        user?.let {
            FTStatManager.bindUser(id = it.id.toString(), name = it.nickname, email = it.email)
            SpUtils.putString(LOCAL_USER, Gson().toJson(user))
        } ?: logE("saveUser error")
    }

    fun removeUser() {
        SpUtils.put(LOCAL_USER, "")
        FTStatManager.unbindUser()
    }

    var alreadyShowPrivacy
        set(already) {
            SpUtils.put("AlreadyReadPrivacy", already)
        }
        get() = SpUtils.getBoolean("AlreadyReadPrivacy", false)
}
