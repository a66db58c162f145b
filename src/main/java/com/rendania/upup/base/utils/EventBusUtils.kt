package com.rendania.upup.base.utils

import org.greenrobot.eventbus.EventBus

/**
 * The app's EventBus calls. Registering twice, or unregistering what is not registered, does
 * nothing.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber)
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
