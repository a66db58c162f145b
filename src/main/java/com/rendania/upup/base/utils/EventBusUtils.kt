package com.rendania.upup.base.utils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/**
 * The app's EventBus calls. Registering twice, or unregistering what is not registered, does
 * nothing; a subscriber without any @Subscribe method is logged and left out, since pages are
 * registered by their class's @KeepAtRuntime mark.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(subscriber)) {
            try {
                eventBus.register(subscriber)
            } catch (e: EventBusException) {
                logE(e, "EventBus register ${subscriber.javaClass.name}")
            }
        }
    }

    fun unRegister(subscriber: Any) {
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }
}
