/*
 * Permissions that can be recorded as permanently denied: microphone and notification.
 */
package co.rendania.app.ui.activity

enum class PermanentlyDeniedPermission {
    MICROPHONE /* 麦克风权限 */,
    NOTIFICATION /* 通知权限 */,
}
