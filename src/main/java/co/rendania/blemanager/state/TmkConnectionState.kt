/*
 * Defines six connection-state constants; no transition rules are encoded here.
 */
package co.rendania.blemanager.state

/**
 * 连接状态 / Connection state.
 */
enum class TmkConnectionState {
    NONE,
    WILLCONNECT,
    DIDCONNECT,
    DIDINIT,
    WILLDISCONNECT,
    DISCONNECT
}
