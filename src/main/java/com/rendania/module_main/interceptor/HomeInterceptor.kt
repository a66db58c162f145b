/*
 * Path-replace interceptor that returns every route path unchanged, null included.
 */
package com.rendania.module_main.interceptor

import com.therouter.router.interceptor.PathReplaceInterceptor

class HomeInterceptor : PathReplaceInterceptor(){

    override fun replace(path: String?): String? {
        return path
    }

}
