// Stand-in for TheRouter's navigator (com.therouter.router), which no registry here serves: the
// extras of one route, then the activity it opens or the fragment it creates.
package com.therouter.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.interceptor.PathReplaceInterceptor

class Navigator(private val path: String) {
    private val extras = Bundle()
    private var flags = 0

    fun withString(key: String, value: String?) = apply { extras.putString(key, value) }

    fun withInt(key: String, value: Int) = apply { extras.putInt(key, value) }

    fun withBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }

    fun withParcelable(key: String, value: Parcelable?) = apply { extras.putParcelable(key, value) }

    fun withFlags(flags: Int) = apply { this.flags = this.flags or flags }

    /**
     * Opens the route's activity with the extras. From an activity with a [requestCode] of 0 or
     * more it is started for a result; without an activity it starts in a new task. A path with
     * no route opens nothing.
     */
    @JvmOverloads
    fun navigation(context: Context? = null, requestCode: Int = -1) {
        val target = TheRouter.routeOf(path) ?: return
        val from = context ?: TheRouter.application
        val intent = Intent().setClassName(from, target).putExtras(extras).addFlags(flags)
        if (from is Activity && requestCode >= 0) {
            from.startActivityForResult(intent, requestCode)
        } else {
            if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }
    }

    /** A new fragment of the route's class, the extras as its arguments; null when the path leads to no fragment. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> createFragment(): T? {
        val target = TheRouter.routeOf(path) ?: return null
        val type = try {
            Class.forName(target)
        } catch (e: ClassNotFoundException) {
            return null
        }
        if (!Fragment::class.java.isAssignableFrom(type)) return null
        val fragment = type.getDeclaredConstructor().newInstance() as T
        fragment.arguments = Bundle(extras)
        TheRouter.inject(fragment)
        return fragment
    }
}

/** Adds [interceptor] after those already added; each one rewrites the path that the one before returned. */
fun addPathReplaceInterceptor(interceptor: PathReplaceInterceptor) {
    TheRouter.pathReplaceInterceptors.add(interceptor)
}
