// Stand-in for TheRouter's PathReplaceInterceptor (com.therouter.router.interceptor), which no
// registry here serves. Added with com.therouter.router.addPathReplaceInterceptor.
package com.therouter.router.interceptor

abstract class PathReplaceInterceptor {
    /** The path to navigate to instead of [path]. */
    abstract fun replace(path: String?): String?
}
