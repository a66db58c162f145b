/*
 * Sets notifications on or off and passes notifyPriority up as the RequestOptions priority.
 */
package co.rendania.ble.bean

data class NotificationOptions(
    val enable: Boolean = true,
    val notifyPriority: Int = 0
) : RequestOptions(notifyPriority)
