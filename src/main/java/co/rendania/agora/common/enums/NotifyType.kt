/*
 * Notification kinds; closing a room is the only one defined.
 */
package co.rendania.agora.common.enums

enum class NotifyType(val type: String) {
    CLOSE_ROOM("close_room")
}
