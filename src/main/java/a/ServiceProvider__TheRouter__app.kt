package a

import android.content.Context
import com.therouter.flow.Digraph
import com.therouter.inject.Interceptor

/**
 * The service index that TheRouter's annotation processor generates from the app's @ServiceProvider
 * functions (the generated copy was lost with the rest of the build's output). Each provider is
 * reached by name, so a module that is not in the build yet leaves this index compiling; its
 * service is then null, which the *ServiceImplWrap callers expect.
 */
class ServiceProvider__TheRouter__app : Interceptor {

    override fun <T> interception(clazz: Class<T>?, vararg params: Any?): T? {
        val provider = PROVIDERS[clazz?.name] ?: return null
        return try {
            val type = Class.forName(provider.substringBefore('#'))
            @Suppress("UNCHECKED_CAST")
            if ('#' in provider) type.getMethod(provider.substringAfter('#')).invoke(null) as T
            else type.getDeclaredConstructor().newInstance() as T
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    override fun initFlowTask(context: Context, digraph: Digraph) {
    }

    companion object {
        /** Service interface -> its @ServiceProvider function ("FileKt#function") or class. */
        private val PROVIDERS = mapOf(
            "com.rendania.upup.comm.service.main.MainService" to "com.rendania.module_main.MainServiceImplKt#theRouterServiceProvider",
            "com.rendania.upup.comm.service.mine.MineService" to "com.rendania.module_mine.MineServiceImplKt#theRouterServiceProvider",
            "com.rendania.upup.comm.service.login.LoginService" to "com.rendania.module_login.LoginServiceImplKt#theRouterServiceProvider",
            "com.rendania.upup.comm.service.trans.TransService" to "co.rendania.module_translate.TransServiceImplKt#theRouterServiceProvider",
            "com.rendania.upup.comm.service.home.HomeService" to "com.rendania.module_home.HomeServiceImpl",
        )
    }
}
