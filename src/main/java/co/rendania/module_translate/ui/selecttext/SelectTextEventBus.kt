package co.rendania.module_translate.ui.selecttext

import android.os.Handler
import android.os.Looper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The event bus of the text-selection popups: each message holder registers itself for one event
 * type and gets every dispatched event of that type in its @Subscribe method.
 */
class SelectTextEventBus private constructor() {

    private val subscribers = LinkedHashMap<Any, Class<*>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        val instance: SelectTextEventBus by lazy { SelectTextEventBus() }
    }

    @Synchronized
    fun register(subscriber: Any, eventClass: Class<*>) {
        subscribers[subscriber] = eventClass
    }

    @Synchronized
    fun isRegistered(subscriber: Any): Boolean = subscribers.containsKey(subscriber)

    @Synchronized
    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    /** Drops every subscriber, as a screen that closes leaves no holder behind. */
    @Synchronized
    fun unregister() {
        subscribers.clear()
    }

    fun dispatch(event: Any) {
        val targets = synchronized(this) { subscribers.filter { it.value.isInstance(event) }.keys.toList() }
        for (target in targets) {
            for (method in target.javaClass.methods) {
                val subscribe = method.getAnnotation(Subscribe::class.java) ?: continue
                if (method.parameterTypes.size != 1 || !method.parameterTypes[0].isInstance(event)) continue
                if (subscribe.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post { method.invoke(target, event) }
                } else {
                    method.invoke(target, event)
                }
            }
        }
    }
}
