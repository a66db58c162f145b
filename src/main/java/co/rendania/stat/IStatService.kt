/*
 * Backend contract for reporting single action events and timed long tasks.
 */
package co.rendania.stat

import java.util.HashMap

interface IStatService {
    fun onTrackEvent(event: String, actionType: String, params: HashMap<String, Any?>?)
    fun onLongTrackEvent(event: String, duration: Long, params: HashMap<String, Any?>?)
}
