/*
 * Static entry point for callers: it forwards events to the service registered in
 * StatServiceFactory and drops them silently when none has been set.
 */
package co.rendania.stat

import java.util.HashMap

object StatTracker {
    fun trackEvent(
        event: String,
        actionType: String,
        params: HashMap<String, Any?>? = null
    ) {
        StatServiceFactory.get()?.onTrackEvent(event,actionType,params)
    }

    fun trackLongTask(
        event: String,
        duration: Long,
        params: HashMap<String, Any?>? = null
    ) {
        StatServiceFactory.get()?.onLongTrackEvent(event,duration,params)
    }



}
