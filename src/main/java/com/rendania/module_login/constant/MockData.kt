/*
 * Holds fixed values for steering mocked login results: one token per outcome for each of the
 * WeChat, Facebook and Google sign-ins, plus sample email accounts. Its CodeUseWay key holds the
 * same text as IntentKey.CodeUseWay.
 */
package com.rendania.module_login.constant

object MockData {
    /**
     * 控制WXAuthToken返回值
     */
    const val WechatAuthTokenNew = "1"
    const val WechatAuthTokenOld = "3"
    const val WechatAuthTokenFail = ""

    /**
     * 控制 Facebook AuthToken返回值
     */
    const val FacebookAuthTokenNew = "1"
    const val FacebookAuthTokenOld = "3"
    const val FacebookAuthTokenFail = ""

    /**
     * 控制 Google登录 AuthToken返回值
     */
    const val GoogleAuthTokenNew = "1"
    const val GoogleAuthTokenOld = "3"
    const val GoogleAuthTokenFail = ""

    /**
     * 控制邮箱注册返回值
     */
    const val EmailNewUser = "test.user@mail.example"
    const val EmailOldUser = "test.user@mail.example"

    const val EmailErrPwd = "wrong.pwd@mail.example"


    /**
     * 忘记密码 还是 邮箱注册的验证码
     */
    const val CodeUseWay = "CodeUseWay"


}
