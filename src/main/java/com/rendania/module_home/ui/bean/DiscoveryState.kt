/*
 * Five stages of a device discovery attempt, with no data on any constant.
 */
package com.rendania.module_home.ui.bean

enum class DiscoveryState {
    IDLE,
    DISCOVERING,
    FOUND,
    TIMEOUT,
    ERROR
}
