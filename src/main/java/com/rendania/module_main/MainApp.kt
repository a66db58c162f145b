/*
 * Plugs the main module into the app lifecycle: every hook is empty except onCreate, which
 * registers the login and home path-replace interceptors with TheRouter.
 */
package com.rendania.module_main

import android.app.Application
import android.content.Context
import com.therouter.router.addPathReplaceInterceptor
import com.rendania.module_main.interceptor.HomeInterceptor
import com.rendania.module_main.interceptor.LoginInterceptor
import com.rendania.upup.base.app.ApplicationLifecycle

class MainApp : ApplicationLifecycle{
    /**
     * Returns an empty list, so this module queues no front-desk init tasks.
     */
    override fun initByFrontDesk(): MutableList<() -> String> {
        return mutableListOf()
    }

    override fun initByBackstage() {
    }

    override fun onAttachBaseContext(context: Context) {
    }

    override fun onCreate(application: Application) {
        //注册拦截器，拦截
        addPathReplaceInterceptor(LoginInterceptor())
        addPathReplaceInterceptor(HomeInterceptor())
    }

    override fun onTerminate(application: Application) {
    }
}
