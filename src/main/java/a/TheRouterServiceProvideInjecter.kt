package a

import android.content.Context
import com.therouter.TheRouter
import com.therouter.flow.Digraph

/**
 * What TheRouter's build plugin writes in place of the library's empty injecter: it registers the
 * app's route table and service index, and hands TheRouter.inject to the generated
 * X__TheRouter__Autowired class of each class of the object.
 */
object TheRouterServiceProvideInjecter {
    @JvmField
    var asm = true

    @JvmStatic
    fun trojan() {
        TheRouter.routerInject.privateAddInterceptor(ServiceProvider__TheRouter__app())
    }

    @JvmStatic
    fun autowiredInject(obj: Any) {
        var type: Class<*>? = obj.javaClass
        while (type != null && !type.name.startsWith("android")) {
            try {
                Class.forName(type.name + "__TheRouter__Autowired").getMethod("autowiredInject", Any::class.java).invoke(null, obj)
            } catch (e: ClassNotFoundException) {
                // no autowired field in this class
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
