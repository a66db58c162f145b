/*
 * Sends a signed-out user routed to /module_main/MainTabActivity to /module_login/Guest instead;
 * every other route, and all routes when logged in, pass through.
 */
package com.rendania.module_main.interceptor

import com.therouter.router.interceptor.PathReplaceInterceptor
import com.rendania.upup.base.utils.logV
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

class LoginInterceptor : PathReplaceInterceptor(){

    override fun replace(path: String?): String? {
        // A null path is not logged and is returned as null.
        path?.let { logV("拦截到路由：$it") }
        //判断是否登录，没登录的话跳转到一个单独的页面
        return if (LoginServiceImplWrap.isLogin()) {
            path
        } else {
            if (path == "/module_main/MainTabActivity")
                return "/module_login/Guest"
            else
                path
        }
    }

}
