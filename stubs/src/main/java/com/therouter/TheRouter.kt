// Stand-in for TheRouter (com.therouter, cn.therouter:router), which no registry here serves.
// Written from the app's calls: a path -> class table and service providers read from the app's
// generated table on first use, path-replace interceptors, and autowired injection through the
// app's generated X__TheRouter__Autowired classes.
package com.therouter

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.therouter.router.AutowiredItem
import com.therouter.router.Navigator
import com.therouter.router.interceptor.AutowiredParser
import com.therouter.router.interceptor.PathReplaceInterceptor

object TheRouter {
    /** The app's generated table: static fields ROUTES (path -> class) and SERVICES (interface -> provider). */
    private const val TABLE = "com.rendania.upup.RouterMap"
    private const val TAG = "TheRouter"

    /** Prints the stack traces of failing autowired parsers. */
    @JvmStatic
    var isDebug = false

    /** Asked in turn for each autowired field; the default reads the extras the route carried. */
    @JvmStatic
    val parserList: List<AutowiredParser> = listOf(ExtrasParser())

    internal val pathReplaceInterceptors = mutableListOf<PathReplaceInterceptor>()

    private val routes: Map<String, String> by lazy { table("ROUTES") }
    private val services: Map<String, String> by lazy { table("SERVICES") }

    @JvmStatic
    fun build(path: String): Navigator = Navigator(path)

    /**
     * A new service from the provider registered for [clazz], or null when none is registered or
     * the provider is not in the app.
     */
    @JvmStatic
    fun <T> get(clazz: Class<T>): T? {
        val provider = services[clazz.name] ?: return null
        val type = try {
            Class.forName(provider.substringBefore('#'))
        } catch (e: ClassNotFoundException) {
            Log.w(TAG, "no ${clazz.name}: $provider is not in the app")
            return null
        }
        val method = provider.substringAfter('#', "")
        return clazz.cast(
            if (method.isEmpty()) type.getDeclaredConstructor().newInstance() else type.getMethod(method).invoke(null)
        )
    }

    /** Fills the autowired fields of [target] (and of its superclasses) from the extras it was opened with. */
    @JvmStatic
    fun inject(target: Any?) {
        var type: Class<*>? = target?.javaClass
        while (type != null && type != Any::class.java) {
            try {
                Class.forName(type.name + "__TheRouter__Autowired", true, type.classLoader)
                    .getMethod("autowiredInject", Any::class.java).invoke(null, target)
            } catch (_: ClassNotFoundException) {
            }
            type = type.superclass
        }
    }

    /**
     * The class name that [path] leads to once every path-replace interceptor ran, in the order
     * they were added; null when no route has that path.
     */
    internal fun routeOf(path: String): String? {
        var replaced: String? = path
        for (interceptor in pathReplaceInterceptors.toList()) replaced = interceptor.replace(replaced)
        val target = replaced?.let { routes[it] }
        if (target == null) Log.w(TAG, "no route for $path (replaced by $replaced)")
        return target
    }

    /** The process's Application, for navigation() without a context. */
    internal val application: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    @Suppress("UNCHECKED_CAST")
    private fun table(field: String): Map<String, String> = try {
        Class.forName(TABLE).getField(field).get(null) as Map<String, String>
    } catch (e: ReflectiveOperationException) {
        Log.w(TAG, "route table $TABLE not found", e)
        emptyMap()
    }

    /** Reads an autowired field's value from the activity's intent extras or the fragment's arguments. */
    private class ExtrasParser : AutowiredParser {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun <T> parse(type: String?, target: Any?, item: AutowiredItem?): T? {
            val extras = when (target) {
                is Activity -> target.intent?.extras
                is Fragment -> target.arguments
                else -> null
            }
            return extras?.get(item?.key) as T?
        }
    }
}
