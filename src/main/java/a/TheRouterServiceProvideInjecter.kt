package a

import android.content.Context
import com.therouter.TheRouter
import com.therouter.flow.Digraph

/**
 * What TheRouter's build plugin writes in place of the library's empty injecter: it registers the
 * app's route table and service index, and hands TheRouter.inject to the generated
 * X__TheRouter__Autowired classes.
 */
object TheRouterServiceProvideInjecter {
    @JvmField
    var asm = true

    /** Activity / fragment class -> its generated autowired injector. */
    private val AUTOWIRED = mapOf(
        "com.rendania.module_main.ui.activity.MainTabActivity" to "com.rendania.module_main.ui.activity.MainTabActivity__TheRouter__Autowired",
        "com.rendania.module_login.ui.activity.LoginActivityWelcome" to "com.rendania.module_login.ui.activity.LoginActivityWelcome__TheRouter__Autowired",
        "co.rendania.module_translate.ui.fragment.ModeFragmentOffline" to "co.rendania.module_translate.ui.fragment.ModeFragmentOffline__TheRouter__Autowired",
    )

    @JvmStatic
    fun trojan() {
        TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__app())
    }

    @JvmStatic
    fun autowiredInject(obj: Any) {
        var type: Class<*>? = obj.javaClass
        while (type != null) {
            AUTOWIRED[type.name]?.let { injector ->
                try {
                    Class.forName(injector).getMethod("autowiredInject", Any::class.java).invoke(null, obj)
                } catch (e: ClassNotFoundException) {
                    // that screen is not in the build
                }
            }
            type = type.superclass
        }
    }

    @JvmStatic
    fun addFlowTask(context: Context, digraph: Digraph) {
    }

    @JvmStatic
    fun initDefaultRouteMap() {
        RouterMap__TheRouter__app.addRoute()
    }
}
