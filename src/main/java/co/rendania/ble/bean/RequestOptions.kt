/*
 * Base options that carry a request priority, 0 by default. The class is open so subtypes can
 * supply the priority.
 */
package co.rendania.ble.bean

open class RequestOptions(
    val priority: Int = 0
)
